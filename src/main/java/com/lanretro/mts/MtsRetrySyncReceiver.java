package com.lanretro.mts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * The resync alarm that MtsUtils.scheduleResync sets after a failed request: it fetches from the
 * server again, as the network receiver does (written from its callers, as ncp's
 * RetrySyncReceiver).
 */
public class MtsRetrySyncReceiver extends BroadcastReceiver {

    private final String tag = MtsRetrySyncReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SymLogger.debug(tag, "Retry sync initiated");
        SyncManager.getInstance().performSync("2");
    }
}
