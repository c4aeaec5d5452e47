/*
 * Success path of the refresh request: the parsed reply is cast to OidcTokenInfo, the class
 * TokenRefreshRequest passes to FormTokenRequest, and is handed to onSuccess.
 */
package com.lanretro.oidc;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class RefreshResponseListener implements Response.Listener {

    final TokenRefreshRequest request;
    final RefreshCallback callback;

    RefreshResponseListener(TokenRefreshRequest request, RefreshCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        OidcTokenInfo tokens = (OidcTokenInfo)response;
        SymLogger.debug("OidcClient", "Got OIDC token response");
        if (tokens != null) {
            this.callback.onSuccess(tokens);
        } else {
            // A null parse result is reported as an error rather than as success.
            this.callback.onError();
        }
    }
}
