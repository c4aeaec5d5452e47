/*
 * Starts a sync through the shared SyncManager on each broadcast it receives, using the
 * application context; the intent's contents are not read.
 */
package com.lanretro.ncp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

public class RetrySyncReceiver extends BroadcastReceiver {

    private final String tag = RetrySyncReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SymLogger.debug(tag, "Retry sync initiated");
        SyncManager.getInstance().startSync(context.getApplicationContext());
    }
}
