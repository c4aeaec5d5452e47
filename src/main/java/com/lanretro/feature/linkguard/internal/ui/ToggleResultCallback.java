/*
 * Maps the core's toggle result code onto the browser manager's activity: 0 shows the enabled
 * state, any other code shows the disabled state, and code 1 also sends a test link. Failures are
 * ignored.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.feature.linkguard.internal.core.Callback;

final class ToggleResultCallback implements Callback {
    final ToggleStateCallback toggleCallback;

    ToggleResultCallback(ToggleStateCallback toggleStateCallback) {
        this.toggleCallback = toggleStateCallback;
    }

    @Override
    public final void onSuccess(Object object) {
        Integer resultCode = (Integer) object;
        if (resultCode == 0) {
            this.toggleCallback.browserManager.activity.showEnabledState();
            return;
        }
        this.toggleCallback.browserManager.activity.showDisabledState();
        if (resultCode == 1) {
            this.toggleCallback.browserManager.sendTestLink();
        }
    }

    @Override
    public final void onFailure(int errorCode) {
    }
}
