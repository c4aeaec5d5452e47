package com.lanretro.oidc;

import android.support.annotation.NonNull;

/**
 * Refresh event callback for clients to use.
 *
 */
public interface RefreshCallback {
    /**
     * Occurs when the refresh_token has already expired.
     */
    void onExpired();

    /**
     * Occurs when new oidc tokens has processed successfully.
     * @param info Tokens
     */
    void onSuccess(@NonNull OidcTokenInfo info);

    /**
     * Occurs in the case of any error, like network connection or other reason.
     */
    void onError();
}
