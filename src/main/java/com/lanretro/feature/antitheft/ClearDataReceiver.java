/*
 * Clears the anti-theft local store and the RemoteWipeAndLock preferences when the clear-all-data
 * broadcast arrives. Other actions are ignored.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanretro.symlog.SymLogger;

final class ClearDataReceiver extends BroadcastReceiver
{
    final AntiTheftFeature feature;

    ClearDataReceiver(AntiTheftFeature feature)
    {
        this.feature = feature;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Events are dropped once feature.mConfigChangeReceiver is null.
        if (feature.mConfigChangeReceiver == null)
        {
            return;
        }

        if (intent == null || intent.getAction() == null)
        {
            SymLogger.debug("AntiTheftFeature", "Intent is empty");
            return;
        }

        if ("psl.intent.action.CLEAR_ALL_DATA".equals(intent.getAction()))
        {
            AntiTheftServices.init().getLocalStore(feature.mContext).clearAll();
            SharedPreferences preferences = feature.mContext.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE);
            // apply() writes the cleared preferences asynchronously, so a caller that reads the
            // file immediately afterwards may still see old values on disk.
            preferences.edit().clear().apply();
        }
    }
}
