/*
 * Reacts to feature configuration changes and explicit status update requests. It re-syncs the
 * password state, refreshes the controller, and stops it when the feature is no longer active.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

final class FeatureConfigReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    FeatureConfigReceiver(AntiTheftController controller)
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

        boolean uiShouldChange = false;
        // A config-change broadcast updates the UI only if the feature config reports an actual
        // change. A status request always updates it.
        if (action.equals("psl.intent.action.FEATURE_CONFIG_CHANGED"))
        {
            uiShouldChange = AntiTheftServices.init().getFeatureConfig(controller.context).hasConfigChanged(intent);
        }
        else if (action.equals("antitheft.intent.action.STATUS_UPDATE_REQUEST"))
        {
            uiShouldChange = true;
        }

        // Runs for any non-empty action. On API 26+, a device state status of 0 refreshes the
        // local store. Status 2 and any other value do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int status = AntiTheftServices.init().getDeviceState(context).getStatus();
            if (status != 2)
            {
                if (status == 0)
                {
                    AntiTheftServices.init().getLocalStore(context).refresh();
                }
            }
        }

        if (uiShouldChange)
        {
            // The password state is synced only when the feature is active and device admin is
            // enabled.
            if (controller.isFeatureActive())
            {
                if (AntiTheftServices.init().getDeviceAdmin(context).isEnabled())
                {
                    controller.syncDevicePasswordState();
                }
            }
            controller.refreshState();

            // isFeatureActive is asked again after refreshState, so the stop decision uses the
            // state after the refresh.
            if (!controller.isFeatureActive())
            {
                controller.stop();
            }
        }
    }
}
