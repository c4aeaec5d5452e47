package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the "change network" and "scroll to result" requests sent to the main screen.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final WifiSecurityMainFragment fragment;

    NetworkChangeReceiver(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.mainReceiver == null || !fragment.isAdded()) {
            return;
        }
        if ("change network".equals(intent.getAction())) {
            new ChangeNetworkRunnable(fragment).run();
        } else if ("scroll to result".equals(intent.getAction())) {
            new ScrollToResultRunnable(fragment).run();
        }
    }
}
