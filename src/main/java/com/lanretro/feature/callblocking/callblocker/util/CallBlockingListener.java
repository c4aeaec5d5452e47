package com.lanretro.feature.callblocking.callblocker.util;

/**
 * Told when call blocking is enabled or disabled (written from CallBlockerFeature).
 */
public interface CallBlockingListener {
    void onCallBlockingEnabled(boolean isEnabled);
}
