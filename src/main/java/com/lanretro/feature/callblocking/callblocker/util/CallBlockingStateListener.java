package com.lanretro.feature.callblocking.callblocker.util;

/**
 * Told when call blocking is enabled or disabled (written from the device entry).
 */
public interface CallBlockingStateListener {
    void onCallBlockingEnabled(boolean enabled);
}
