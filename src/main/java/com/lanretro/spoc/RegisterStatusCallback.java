/*
 * Receives each FCM registration result for a RegisterRunnable and passes it to
 * recordRegisterStatus on the SPOC instance's preferences object.
 */
package com.lanretro.spoc;

import com.lanretro.symlog.SymLogger;

final class RegisterStatusCallback implements RegisterCallback {
    final RegisterRunnable registerRunnable;

    RegisterStatusCallback(RegisterRunnable registerRunnable) {
        this.registerRunnable = registerRunnable;
    }

    @Override
    public final void onRegisterStatus(FCMRegistrar$RegisterStatus registerStatus) {
        SymLogger.debug("SPOC", "FCM register status " + registerStatus);
        this.registerRunnable.spoc.preferences.recordRegisterStatus(registerStatus);
    }
}
