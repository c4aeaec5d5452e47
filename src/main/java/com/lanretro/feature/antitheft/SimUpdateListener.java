/*
 * When the SIM blacklist finishes loading, broadcasts action_sim_card_update with whether this
 * device is blacklisted. DeviceBlockedReceiver reads that flag.
 */
package com.lanretro.feature.antitheft;

import android.content.Intent;

import com.lanretro.feature.blacklist.BlackListListener;
import com.lanretro.feature.blacklist.SimCardLockBlackListManager;

final class SimUpdateListener implements BlackListListener
{
    final AntiTheftFeature feature;

    SimUpdateListener(AntiTheftFeature feature)
    {
        this.feature = feature;
    }

    @Override
    public final void onListLoaded()
    {
        boolean deviceBlocked = SimCardLockBlackListManager.isDeviceBlacklisted();
        Intent simCardUpdated = new Intent("action_sim_card_update");
        simCardUpdated.putExtra("device_blocked", deviceBlocked);
        // Sent through the feature's broadcaster, created from the feature context.
        AntiTheftServices.init().getBroadcaster(feature.mContext).broadcast(simCardUpdated);
    }
}
