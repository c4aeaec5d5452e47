package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the settings screen when the backup feature configuration changes (from
 * ConfigChangeReceiver.2.java, whose class name clashes with ConfigChangeReceiver).
 */
final class SettingsConfigChangeReceiver extends BroadcastReceiver {
    final BackupSettingsPresenter presenter;

    SettingsConfigChangeReceiver(BackupSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onReceive(Context context, Intent intent) {
        if (this.presenter.configReceiver != null) {
            BackupFeature feature = BackupFactory.getInstance().getBackupFeature(context);
            if (feature.hasConfigChanged(intent)) {
                this.presenter.fragment.refreshVisibility();
            }
        }

    }
}
