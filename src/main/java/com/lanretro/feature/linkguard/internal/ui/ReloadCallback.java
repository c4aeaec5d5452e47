/*
 * Callback that reloads the browser manager's browser list once a core action succeeds. Failures
 * are ignored.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.feature.linkguard.internal.core.Callback;

final class ReloadCallback implements Callback {
    final BrowserManager browserManager;

    ReloadCallback(BrowserManager browserManager) {
        this.browserManager = browserManager;
    }

    @Override
    public final void onSuccess(Object object) {
        this.browserManager.loadBrowsers();
    }

    @Override
    public final void onFailure(int errorCode) {
    }
}
