/*
 * Turns two broadcast actions into unbound events on the owning OxygenClient. A clear-all-data
 * action sends event 1. A login-status change whose integer extra equals 2 sends event 2. Intents
 * with an empty or null action are dropped before logging, and any other action is logged and then
 * ignored.
 */
package com.lanretro.feature.oxygenclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

final class OxygenClientReceiver extends BroadcastReceiver {

    final OxygenClient owner;
    OxygenClientReceiver(OxygenClient parent) {
        owner = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        SymLogger.debug("OxygenClient", "action received: " + action);

        if (action.equals("psl.intent.action.CLEAR_ALL_DATA")) {
            owner.sendUnboundEvent(1);
            return;
        }

        if (action.equals("psl.intent.action.LOGIN_STATUS_CHANGED")) {
            // A missing extra reads as -1, so it is logged but never sends an event.
            int loginStatus = intent.getIntExtra("psl.intent.extra.LOGIN_STATUS", -1);
            if (loginStatus == 2) {
                owner.sendUnboundEvent(2);
            }
            SymLogger.debug("OxygenClient", "extra login status : " + loginStatus);
            return;
        }
    }
}
