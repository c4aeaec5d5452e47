/*
 * Sends an FCM token to the server on a background thread, then reports WORKING or NOT_WORKING to
 * the callback on the main thread.
 */
package com.lanretro.spoc;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

final class TokenRegisterTask extends AsyncTask<String, Void, Boolean> {
    final FCMRegistrar registrar;
    RegisterCallback callback;

    TokenRegisterTask(FCMRegistrar registrar, @NonNull RegisterCallback callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String[] params) {
        // Only the first parameter is read; TokenListener passes exactly one token.
        String token = params[0];
        return registrar.sendRegistrationIdToServer(token);
    }

    @Override
    protected final void onPostExecute(Boolean isRegisterSuccess) {
        super.onPostExecute(isRegisterSuccess);
        // A false result from sendRegistrationIdToServer maps to NOT_WORKING.
        if (isRegisterSuccess) {
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.WORKING);
        } else {
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
        }
    }
}
