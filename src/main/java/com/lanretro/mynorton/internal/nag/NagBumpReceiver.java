package com.lanretro.mynorton.internal.nag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * SPOC delivers bumps to this class once RegisterSpocJob registers it; resetClient unregisters it.
 */
public class NagBumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MyNorton", "SPOC bump broadcast received");
        // Once SPOC bump is received, schedule a job that notifies the nag client of the server data change
        NagClient.scheduleServerDataNotify();
    }
}
