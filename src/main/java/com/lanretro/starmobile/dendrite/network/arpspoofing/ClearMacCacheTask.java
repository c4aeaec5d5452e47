/*
 * Clears the ARP spoof check's cached MAC address and BSSID off the main thread, then completes
 * the pending broadcast handed over by WifiStateReceiver.
 */
package com.lanretro.starmobile.dendrite.network.arpspoofing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.dendrite.ArpNetworkInfo;

/**
 * Task that clears the cached MAC address and BSSID on a background thread.
 */
final class ClearMacCacheTask implements Runnable {

    final WifiStateReceiver receiver;

    final Context context;

    //this is used to handle asynchronous broadcast receiver.
    final BroadcastReceiver.PendingResult pendingResult;

    ClearMacCacheTask(WifiStateReceiver receiver, Context context, BroadcastReceiver.PendingResult result) {
        this.receiver = receiver;
        this.context = context;
        this.pendingResult = result;
    }

    @Override
    public final void run() {
        try {
            ArpNetworkInfo arpInfo = new ArpNetworkInfo(context);
            StarMobileLog.info("Going to clear the cached MAC address for ARP spoof check. " +
                    "Network change detected");
            // Both keys are removed through one editor, and apply() updates the in-memory
            // preferences at once while writing to disk in the background, so run does not wait on
            // the write.
            SharedPreferences.Editor editor = arpInfo.preferences.edit();
            editor.remove("cached_mac");
            editor.remove("cached_bssid");
            editor.apply();
        } finally {
            // Kept in finally so the broadcast is finished even if clearing throws; an unfinished
            // PendingResult leaves the broadcast open.
            pendingResult.finish();
        }
    }
}
