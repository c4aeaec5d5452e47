package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final BackupHelpUIFragment fragment;

    ConfigChangeReceiver(BackupHelpUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Until account info is loaded there is nothing to refresh.
        if (fragment.configReceiver == null) {
            return;
        }

        BackupFactory.getInstance();

        // Refreshes only when the configuration really changed, not on every broadcast.
        if (BackupFactory.getBackupFeature(context).hasConfigChanged
                (intent)) {
            fragment.refreshState();
        }
    }
}
