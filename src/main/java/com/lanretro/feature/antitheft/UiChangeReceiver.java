/*
 * Closes the hosting activity when a UI-change broadcast finds the controller no longer bound.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UiChangeReceiver extends BroadcastReceiver
{
    final AntiTheftMainFragment fragment;

    UiChangeReceiver(AntiTheftMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("antitheft.intent.action.UI_SHOULD_CHANGE".equals(intent.getAction()))
        {
            // The bound state is read from the controller of the current feature instance, not
            // from the fragment.
            if (!AntiTheftServices.init().getFeature(context).getController().isBound())
            {
                fragment.getActivity().finish();
            }
        }
    }
}
