package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@VisibleForTesting
class NortonAppFactory$QueryCache implements Serializable {
    @SerializedName("lastCheckTime")
    long mLastCheckTime;
    @SerializedName("available")
    boolean mIsAvailable;
    @SerializedName("pkgName")
    String mPkgName;

    NortonAppFactory$QueryCache(@NonNull String packagename, long lastchecktime, boolean flag) {
        mPkgName = packagename;
        mLastCheckTime = lastchecktime;
        mIsAvailable = flag;
    }

    /**
     * Expired when more than 0x5265c00 ms have passed since the check, or when the check time lies
     * after now, for example after the clock is set back.
     */
    boolean isExpired() {
        long currenttime = System.currentTimeMillis();
        return mLastCheckTime + 0x5265c00L < currenttime || mLastCheckTime > currenttime;
    }
}
