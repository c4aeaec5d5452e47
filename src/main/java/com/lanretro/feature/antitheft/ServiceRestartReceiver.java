/*
 * Restarts the anti-theft services on a broadcast, but only while the phone is marked locked.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServiceRestartReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    ServiceRestartReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // When the phone is not marked locked, the broadcast is ignored.
        if (!RemoteWipePrefs.isPhoneLocked(context))
        {
            return;
        }

        AntiTheftServices.init().getRestartHelper(context).restartServices();
    }
}
