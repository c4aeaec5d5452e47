package com.lanretro.feature.wifisecurity;

/**
 * Callback notified when an NSV check ends.
 */
public interface NsvCheckCallback {
    /**
     * Called once the check ends, whether it succeeded or failed; it carries no result.
     */
    void onFinished();
}
