/*
 * Runs a SNEAK_PEEK command each time a password-failed broadcast arrives, as long as the receiver
 * is still registered with the controller.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class PasswordFailedReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    PasswordFailedReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A null controller.passwordFailedReceiver means the receiver was unregistered, so late
        // events are logged and dropped.
        if (controller.passwordFailedReceiver == null)
        {
            SymLogger.debug("AntiTheftController", "received password failed event after unregister");
            return;
        }

        controller.executeCommand(
                new Command().setCommandType(Command.CommandType.SNEAK_PEEK));
    }
}
