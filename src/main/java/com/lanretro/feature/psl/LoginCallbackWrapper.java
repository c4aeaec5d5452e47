/*
 * TokenCallback wrapper used by PslAccountManager.startLogin that forwards each outcome unchanged
 * to the wrapped callback. On expiry it also broadcasts a login-status change when the manager
 * reports LOGIN_EXPIRED.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;

import com.lanretro.oidc.TokenCallback;

final class LoginCallbackWrapper implements TokenCallback {
    final PslAccountManager manager;
    final TokenCallback callback;

    LoginCallbackWrapper(PslAccountManager manager, TokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) {
        callback.onSuccess(token);
    }

    @Override
    public void onExpired() {
        callback.onExpired();

        // The state is recomputed after forwarding. Status 1 marks expiry, next to 0 for a saved
        // identity and 2 for logout in PslAccountManager.
        if (manager.getLoginState() == LoginState.LOGIN_EXPIRED) {
            Bundle intentExtras = new Bundle();
            intentExtras.putInt("psl.intent.extra.LOGIN_STATUS", 1);
            ServiceLocator.getInstance();
            ServiceLocator.createPslBroadcaster();
            PslBroadcaster.send(manager.context, "psl.intent.action.LOGIN_STATUS_CHANGED", intentExtras);
        }
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
