package com.lanretro.spoc;

/**
 * interface for register callback
 */
interface RegisterCallback {
    /**
     * Called with the outcome of FCM token registration.
     */
    void onRegisterStatus(FCMRegistrar$RegisterStatus status);
}
