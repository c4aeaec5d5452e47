/*
 * Reacts to connectivity broadcasts for its uploader. While the network is still unavailable it
 * does nothing; once it is available it posts a new upload task, and that task's run unregisters
 * this receiver.
 */
package com.lanretro.oxygen.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.network.NetworkUtils;

/**
 * receiver that gets invoked when network is changed
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    private final O2EventUploader owner;

    ConnectivityReceiver(O2EventUploader uploader) {
        owner = uploader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context, true)) {
            return;
        }
        SymLogger.debug("O2Logging", "network recovered send event again!");
        owner.postEvent(new EventTask(owner, "action.UPLOAD_EVENT_TO_SERVER", null));
    }
}
