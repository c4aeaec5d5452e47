package com.lanretro.feature.psl;

import android.content.Context;

import com.lanretro.oidc.TokenCallback;

/**
 * The access token a Cloud Connect flow sends. It is handed to the callback once the login session
 * answers; on expiry or error the token stays null and the flow goes on without it.
 */
final class CloudConnectResult implements TokenCallback {
    private final CloudConnectResultCallback callback;
    private String accessToken;

    CloudConnectResult(CloudConnectResultCallback callback) {
        this.callback = callback;
    }

    final String getAccessToken() {
        return accessToken;
    }

    /**
     * After a successful flow the account signed in with this token is handed on to MyNorton.
     */
    final void saveAccount(Context context) {
        new MyNortonAuthorityUpdater(context).updateAuthority();
    }

    @Override
    public void onSuccess(String accessToken) {
        this.accessToken = accessToken;
        callback.onResult(this);
    }

    @Override
    public void onExpired() {
        callback.onResult(this);
    }

    @Override
    public void onError() {
        callback.onResult(this);
    }
}
