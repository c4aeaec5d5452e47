/*
 * Holds a wake lock that other code assigns to the public field, and releases it at most once per
 * assignment.
 */
package com.lanretro.starmobile.ncw.collector.interceptor.condition;

import android.os.PowerManager;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * CpuLock holds a {@link android.os.PowerManager.WakeLock} and releases it.
 */
public final class CpuLock {

    public PowerManager.WakeLock wakeLock;

    public CpuLock() {
        wakeLock = null;
    }

    /** Release wake lock. */
    public void releaseWakeLock() {
        if (wakeLock == null) {
            return;
        }
        wakeLock.release();
        // Clearing the field makes a second call return early instead of releasing the same lock
        // again.
        wakeLock = null;
        CollectorUtils.logInfoIfDebug("CPU lock released.");
    }

}
