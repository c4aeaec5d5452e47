/*
 * Token listener that loadUser registers when no stored user exists. On success, the token is
 * handed to a UserEntityTask on the thread pool, so the follow-up work runs off the callback's
 * thread. On expiry, a failure action is broadcast through the preference helper so listeners
 * learn that the user flow stopped.
 */
package com.lanretro.feature.callblocking.sync;

import android.content.Intent;
import android.os.AsyncTask;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.oxygen.util.TokenCallback;
import com.lanretro.symlog.SymLogger;

final class UserEntityCallback implements TokenCallback {
    final CallBlockingOxygenDatastore datastore;

    UserEntityCallback(CallBlockingOxygenDatastore callBlockingOxygenDatastore) {
        this.datastore = callBlockingOxygenDatastore;
    }

    @Override
    public final void onExpired() {
        CallBlockingFactory.getInstance();
        CallBlockingFactory.createPreferenceHelper(this.datastore.context).sendBroadcast(
                new Intent("sync.intent.action.USER_ENTITY_FLOW_FAIL"));
    }

    @Override
    public final void onSuccess(String token) {
        SymLogger.debug("CBO2Datastore", "onSuccess got token");
        // Each successful token starts its own task, so repeated callbacks start repeated tasks.
        new UserEntityTask(this.datastore, token).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Void[0]);
    }
}
