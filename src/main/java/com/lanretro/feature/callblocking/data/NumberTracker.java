/*
 * Per-number tracking state: a fixed number plus a match type, a match count and a last time.
 * matchType and matchCount start at Java's default 0, and the reset methods set them to -1 and 0,
 * while lastTime is set directly.
 */
package com.lanretro.feature.callblocking.data;

import android.support.annotation.NonNull;

public final class NumberTracker {
    private String number;
    private int matchType;
    private int matchCount;
    private long lastTime;

    public NumberTracker(@NonNull String number) {
        this.number = number;
    }

    public final String getNumber() {
        return number;
    }

    public final int getMatchType() {
        return matchType;
    }

    public final void resetMatchType(int matchType) {
        this.matchType = -1;
    }

    public final int getMatchCount() {
        return matchCount;
    }

    public final void resetMatchCount(int matchCount) {
        this.matchCount = 0;
    }

    public final long getLastTime() {
        return lastTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
