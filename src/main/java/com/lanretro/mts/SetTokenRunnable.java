/*
 * Runs on SyncManager's handler, where it stores element 1 of a split "MTSToken=value" header, the
 * value after the first '=', as MtsAuthManager's auth token.
 */
package com.lanretro.mts;

import com.lanretro.symlog.SymLogger;

final class SetTokenRunnable implements Runnable {

    final MtsJsonRequest owner;

    final String[] cookieValue;

    SetTokenRunnable(MtsJsonRequest owner, String[] cookieValue) {
        this.owner = owner;
        this.cookieValue = cookieValue;
    }

    @Override
    public final void run() {
        SymLogger.debug(this.owner.client.logTag,"Setting Mts Token");
        MtsAuthManager.getInstance().setAuthToken(cookieValue[1]);
    }
}
