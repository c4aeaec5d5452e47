/*
 * Receives the resolved token endpoint for one refresh and either posts a refresh_token grant form
 * to it, with response and error listeners bound to the same request and callback, or reports
 * onError when no endpoint came back.
 */
package com.lanretro.oidc;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.lanretro.symlog.SymLogger;

final class RefreshRequestSender implements EndpointCallback {

    final TokenRefreshRequest request;
    final RefreshCallback callback;

    RefreshRequestSender(TokenRefreshRequest request, RefreshCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onTokenEndpoint(@Nullable String tokenEndpoint) {
        if (!TextUtils.isEmpty(tokenEndpoint)) {
            StringBuilder builder = new StringBuilder();
            builder.append("grant_type=refresh_token");
            // Values other than scope are appended without URL encoding, so they must already be form-safe.
            builder.append("&refresh_token=").append(this.request.tokenInfo.refreshToken);
            // A null scope leaves the parameter out; an empty scope still adds "&scope=" with no
            // value, since encoding an empty string gives an empty string.
            if (request.scope != null) {
                builder.append("&scope=").append(Uri.encode(this.request.scope));
            }
            builder.append("&redirect_uri=").append(this.request.redirectUri);
            SymLogger.debug("OidcClient", String.format("Send request to [%s]", tokenEndpoint));
            this.request.sendRequest(Request.Method.POST, tokenEndpoint, builder.toString(),
                    new RefreshResponseListener(this.request, this.callback),
                    new RefreshErrorListener(this.request, this.callback));
        } else {
            SymLogger.error("OidcClient", "Failed to get new token due to no valid tokenEndpoint.");
            // For a null or empty endpoint no request is sent, so the callback hears only this
            // onError.
            this.callback.onError();
        }

    }
}
