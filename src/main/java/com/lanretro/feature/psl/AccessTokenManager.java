package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Requests the login session's access token for a Cloud Connect flow.
 */
final class AccessTokenManager {
    final void requestAccessToken(@NonNull Context context, @NonNull CloudConnectResultCallback callback) {
        ServiceLocator.getInstance().getLoginSession(context).startLogin(new CloudConnectResult(callback));
    }
}
