/*
 * Shows or hides the main fragment's status views based on the device_blocked flag in a SIM card
 * update broadcast.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class DeviceBlockedReceiver extends BroadcastReceiver
{
    final AntiTheftMainFragment fragment;

    DeviceBlockedReceiver(AntiTheftMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The guard tests fragment.simCardUpdateReceiver. Once that field is null, events are
        // ignored.
        if (fragment.simCardUpdateReceiver == null)
        {
            return;
        }
        // A missing extra reads as false, so the views are made visible.
        if (intent.getBooleanExtra("device_blocked", false))
        {
            fragment.hideStatusViews();
        }
        else
        {
            fragment.secondaryStatusView.setVisibility(View.VISIBLE);
            fragment.primaryStatusView.setVisibility(View.VISIBLE);
            fragment.phoneStateButton.setVisibility(View.VISIBLE);
        }
    }
}
