/*
 * Abstract check whose protected status starts as UNKNOWN and is exposed read-only through
 * getStatus.
 */
package com.lanretro.starmobile.dendrite;

abstract public class HygieneCheck {
    protected ResultLevel status = ResultLevel.UNKNOWN;

    abstract public void performCheck();

    abstract public String getName();

    public final ResultLevel getStatus() {
        return status;
    }
}
