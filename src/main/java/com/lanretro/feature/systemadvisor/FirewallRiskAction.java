package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;

/**
 * The firewall: the network settings.
 */
final class FirewallRiskAction extends ActionExecutorImpl {

    @Override
    final Intent createIntent(Context context) {
        return new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
    }
}
