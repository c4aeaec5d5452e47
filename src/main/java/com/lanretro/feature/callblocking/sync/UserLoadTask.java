/*
 * A background task, started by the datastore constructor, that loads the user and binds a session
 * for it.
 */
package com.lanretro.feature.callblocking.sync;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

@SuppressLint({"StaticFieldLeak"})
final class UserLoadTask extends AsyncTask {
    final CallBlockingOxygenDatastore datastore;

    UserLoadTask(CallBlockingOxygenDatastore callBlockingOxygenDatastore) {
        this.datastore = callBlockingOxygenDatastore;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.datastore.loadUser();
        // currentUser stays null when loadUser had to request a token, so binding is left to the
        // token flow.
        if (this.datastore.currentUser != null) {
            CallBlockingOxygenDatastore.bindUser(this.datastore, this.datastore.currentUser);
        }
        return null;
    }
}
