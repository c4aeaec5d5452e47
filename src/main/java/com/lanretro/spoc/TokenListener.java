/*
 * Receives the result of the FCM instance ID token request. A failed task reports NOT_WORKING at
 * once. A successful one saves the token through the registrar's config and hands it to a
 * TokenRegisterTask, which sends it to the server and reports to the same callback.
 */
package com.lanretro.spoc;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.lanretro.symlog.SymLogger;

final class TokenListener implements OnCompleteListener<InstanceIdResult> {
    final FCMRegistrar registrar;
    final RegisterCallback callback;

    TokenListener(FCMRegistrar registrar, RegisterCallback callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    public final void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            SymLogger.info("FCMRegistrar", "Task is failed with : ", task.getException());
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
            return;
        }
        String token = task.getResult().getToken();
        SymLogger.info("FCMRegistrar", ("Token : " + token));
        registrar.config.saveFcmToken(token);
        new TokenRegisterTask(registrar,callback).execute(token);
    }
}
