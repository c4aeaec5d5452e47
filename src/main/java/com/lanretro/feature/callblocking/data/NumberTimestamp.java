/*
 * Immutable pair of a phone number and a long timestamp, both fixed in the constructor and only
 * read afterwards.
 */
package com.lanretro.feature.callblocking.data;

import android.support.annotation.NonNull;

public final class NumberTimestamp {
    private String number;
    private long timestamp;

    public NumberTimestamp(@NonNull String number, long timestamp) {
        this.number = number;
        this.timestamp = timestamp;
    }

    public final String getNumber() {
        return number;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
