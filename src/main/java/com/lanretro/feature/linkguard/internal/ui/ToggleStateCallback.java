/*
 * Handles the reply to a request to set the on/off state. When the reply says enabled, it runs
 * core action 1 and lets ToggleResultCallback decide what to show. When the reply says disabled,
 * it shows the disabled state at once. Failures are only logged, with the requested state and the
 * error code.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.symlog.SymLogger;

final class ToggleStateCallback implements Callback {
    final BrowserManager browserManager;
    final boolean enabled;

    ToggleStateCallback(BrowserManager browserManager, boolean enabled) {
        this.browserManager = browserManager;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(Object object) {
        Boolean enabled = (Boolean) object;
        SymLogger.debug(BrowserManager.TAG, "Successfully toggle LinkGuard state to: " + enabled);
        if (enabled) {
            this.browserManager.linkService.takeAction(1, enabled, new ToggleResultCallback(this));
            return;
        }
        this.browserManager.activity.showDisabledState();
    }

    @Override
    public final void onFailure(int errorCode) {
        SymLogger.error(BrowserManager.TAG, "Failed to toggle LinkGuard state to: " + this.enabled + ". errorCode: " + errorCode);
    }
}
