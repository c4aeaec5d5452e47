/*
 * Receives the feature-config broadcast registered by BackupSettingsPresenter.attach() and
 * refreshes the settings fragment when BackupFeature reports a change in the intent.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final BackupSettingsPresenter presenter;

    ConfigChangeReceiver(BackupSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onReceive(Context context, Intent intent) {
        // Acts only while the presenter still holds a receiver reference.
        if (this.presenter.configReceiver != null) {
            BackupFeature feature = BackupFactory.getInstance().getBackupFeature(context);
            if (feature.hasConfigChanged(intent)) {
                this.presenter.fragment.refreshVisibility();
            }
        }

    }
}
