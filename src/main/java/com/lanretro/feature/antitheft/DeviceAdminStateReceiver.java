/*
 * Reacts to device admin on/off broadcasts. Enabling rebroadcasts DEVICE_ADMIN_ENABLED, marks the
 * admin as required when security wipe is on, and pushes the new state.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class DeviceAdminStateReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    DeviceAdminStateReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
        {
            return;
        }

        if (action.equals("antitheft.intent.action.DEVICE_ADMIN_ON"))
        {
            controller.localBroadcaster.broadcast(new Intent("antitheft.intent.action.DEVICE_ADMIN_ENABLED"));
            // The admin is marked required only when the security wipe preference is enabled.
            if (RemoteWipePrefs.isSecurityWipeEnabled(controller.context))
            {
                AntiTheftServices.init().getDeviceAdmin(controller.context).setRequired(true);
            }
            controller.pushInitialAdminState(true);
        }
        else if (action.equals("antitheft.intent.action.DEVICE_ADMIN_OFF"))
        {
            // Disabling only pushes the false state and broadcasts nothing.
            controller.pushInitialAdminState(false);
        }
    }
}
