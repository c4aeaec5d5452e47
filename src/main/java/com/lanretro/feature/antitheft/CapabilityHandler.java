package com.lanretro.feature.antitheft;

/**
 * Does the work of one anti-theft command and reports the outcome to the callback.
 */
interface CapabilityHandler {
    void execute(ActionCallback callback);
}
