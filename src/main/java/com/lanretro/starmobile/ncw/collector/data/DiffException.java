/*
 * Unchecked exception that DiffBase.diffChecked throws when a checked difference would be
 * negative.
 */
package com.lanretro.starmobile.ncw.collector.data;

public final class DiffException extends RuntimeException {

    public DiffException() {
        super();
    }

    public DiffException(String detailMessage) {
        super(detailMessage);
    }
}
