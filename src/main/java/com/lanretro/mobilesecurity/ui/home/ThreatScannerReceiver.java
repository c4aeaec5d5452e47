/*
 * Listens for threat scanner state changes on behalf of the dashboard cards fragment. It reads the
 * state value from the info bundle and rebuilds the fragment's card adapter when that value is 2.
 * Intents without an action or without the bundle are ignored, as are any other action and any
 * other state.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

final class ThreatScannerReceiver extends BroadcastReceiver {

    final DashboardCardsFragment fragment;

    ThreatScannerReceiver(DashboardCardsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (null == action) {
            SymLogger.debug("DashboardCardsFragment", "Intent is empty");
            return;
        }
        switch (action) {
            case "threatScanner.intent.action.threat_scanner_state_changed":
                Bundle infoBundle = intent.getBundleExtra("threatScanner.intent.extra.info");
                if (null == infoBundle) {
                    return;
                }
                // getInt returns 0 when the key is missing, and 0 triggers no rebuild.
                int eventType = infoBundle.getInt("threatScanner.intent.extra.state");
                SymLogger.debug("DashboardCardsFragment",
                    "Event type :" + eventType);
                switch (eventType) {
                    case 2:
                        fragment.rebuildAdapter(context);
                        break;

                    default:
                        break;
                }

            default:
                break;
        }
    }
}
