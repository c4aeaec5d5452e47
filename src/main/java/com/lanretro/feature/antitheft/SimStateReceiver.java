package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the system's SIM state changes (the "ss" extra: ABSENT, LOADED, ...) to the SIM change
 * processor.
 */
final class SimStateReceiver extends BroadcastReceiver {
    static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private final SimChangeProcessor processor;

    SimStateReceiver(SimChangeProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String simState = intent.getStringExtra("ss");
        if (simState != null) {
            processor.processSimState(simState);
        }
    }
}
