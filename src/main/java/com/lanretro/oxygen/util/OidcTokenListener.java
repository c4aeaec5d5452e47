/*
 * Adapts the OIDC library's token callback to the package's own TokenCallback: each event is
 * logged under "OxygenUtil" and then forwarded. A success passes the token on, while both expiry
 * and error reach the wrapped callback as onExpired.
 */
package com.lanretro.oxygen.util;

import com.lanretro.symlog.SymLogger;

final class OidcTokenListener implements com.lanretro.oidc.TokenCallback {
    final DeviceLocator parent;
    final com.lanretro.oxygen.util.TokenCallback callback;

    OidcTokenListener(final DeviceLocator parent,
                      final com.lanretro.oxygen.util.TokenCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final String token) {
        SymLogger.debug("OxygenUtil",
                "onOidcAccessTokenSuccess");
        callback.onSuccess(token);
    }

    @Override
    public final void onExpired() {
        SymLogger.debug("OxygenUtil",
                "onOidcAccessTokenInvalid");
        callback.onExpired();
    }

    @Override
    public final void onError() {
        SymLogger.debug("OxygenUtil",
                "onOidcAccessTokenFailure");
        // An error is reported to the caller the same way as an expired token.
        callback.onExpired();
    }
}
