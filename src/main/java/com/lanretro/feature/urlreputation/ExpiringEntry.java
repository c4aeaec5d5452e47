/*
 * Holds a lifetime in milliseconds and the wall-clock time it runs out, both serialized by Gson
 * under the given JSON names.
 */
package com.lanretro.feature.urlreputation;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class ExpiringEntry {
    @SerializedName("life_time")
    private final long lifeTime;

    @SerializedName("expiring_time")
    private final long expiringTime;

    ExpiringEntry(final long lifeTime) {
        this.lifeTime = lifeTime;
        this.expiringTime = System.currentTimeMillis() + lifeTime;
    }

    public final boolean isValid() {
        final long diff = expiringTime - System.currentTimeMillis();
        // Valid only while 0 < remaining <= lifeTime, so an entry also fails if the clock is set
        // back before its creation time.
        return diff > 0 && diff <= lifeTime;
    }

    @Override
    public final String toString() {
        return "{ Life: " + lifeTime / 1000 + "s" + ", Exp: " + new Date(expiringTime) + " }";
    }
}
