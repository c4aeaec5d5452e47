/*
 * Reacts to connectivity broadcasts by asking the SPOC instance's preferences object whether a
 * network is usable. It schedules a re-registration when one is and shuts SPOC down when none is.
 */
package com.lanretro.spoc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final SPOC spoc;

    NetworkChangeReceiver(SPOC spoc) {
        this.spoc = spoc;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The intent's contents are ignored, so the decision rests only on the connectivity state
        // at the moment the broadcast arrives.
        if (this.spoc.preferences.isNetworkConnected()) {
            SymLogger.debug("SPOC", "NetworkChangeReceiver: network status change to connected");
            this.spoc.scheduleReregister(true);
        } else {
            SymLogger.debug("SPOC", "NetworkChangeReceiver: network status change to disconnected.");
            SymLogger.debug("SPOC", "SPOC is running, stop it");
            this.spoc.shutdown(false);
        }
    }
}
