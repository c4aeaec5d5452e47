/*
 * On a passcode reset broadcast, either runs a RESET_PASSCODE command or unlocks the device
 * directly.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PasscodeResetReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    PasscodeResetReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A true result from isUsingPortalPasscode routes through the command pipeline. Otherwise
        // the device is unlocked with false.
        if (RemoteWipePrefs.isUsingPortalPasscode(context, false))
        {
            controller.executeCommand(new Command().setCommandType(Command.CommandType.RESET_PASSCODE));
        }
        else
        {
            controller.unlockDevice(false);
        }
    }
}
