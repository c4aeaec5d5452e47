/*
 * Refreshes the entry fragment's view on any broadcast it receives.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EntryFragmentReceiver extends BroadcastReceiver
{
    final AntiTheftEntryFragment fragment;

    EntryFragmentReceiver(AntiTheftEntryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Skipped once fragment.uiChangeReceiver is null.
        if (fragment.uiChangeReceiver != null)
        {
            fragment.updateView();
        }
    }
}
