/*
 * Logs the action of each broadcast and refreshes the controller state.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class LogEventReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    LogEventReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Broadcasts without an action are ignored entirely, with no log and no refresh.
        if (action == null)
        {
            return;
        }

        SymLogger.debug("AntiTheftController", action);
        controller.refreshState();
    }
}
