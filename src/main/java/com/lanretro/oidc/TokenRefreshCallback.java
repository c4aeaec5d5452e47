/*
 * Bridges RefreshCallback to TokenCallback while keeping storage in step: success saves the new
 * tokens, expiry removes the stored entry, and error leaves storage unchanged. Storage is still
 * updated when the TokenCallback is null.
 */
package com.lanretro.oidc;

import android.support.annotation.NonNull;

final class TokenRefreshCallback implements RefreshCallback {

    final String tokenKey;
    final TokenCallback callback;
    final OidcTokens tokens;
    final StoredOidcToken storedToken;

    TokenRefreshCallback(OidcTokens tokens, StoredOidcToken storedToken, String tokenKey,
                         TokenCallback callback) {
        this.tokens = tokens;
        this.storedToken = storedToken;
        this.tokenKey = tokenKey;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull OidcTokenInfo info) {

        // setTokens comes first so the saved JSON carries the new refresh time.
        this.storedToken.setTokens(info);
        this.tokens.putTokenInfo(tokenKey, storedToken);
        if (this.callback != null) {
            // Only the access token reaches the client callback.
            this.callback.onSuccess(info.accessToken);
        }
    }

    @Override
    public final void onExpired() {
        this.tokens.removeToken(tokenKey);
        if (this.callback != null) {
            this.callback.onExpired();
        }
    }

    @Override
    public final void onError() {
        if (this.callback != null) {
            this.callback.onError();
        }
    }
}
