/*
 * Closes the backup screen when the feature configuration changes and the feature reports its data
 * as cleared, unless the controller is on its first launch.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.featurelib.FeatureActivity;

/**
 * A receiver to handle feature config change.
 */
final class ConfigChangeReceiver2 extends BroadcastReceiver {
    final BackupLoaderController controller;

    ConfigChangeReceiver2(BackupLoaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();

        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(action)) {
            // The broadcast is ignored while the controller holds no config receiver.
            if (this.controller.configReceiver == null) {
                return;
            }

            BackupFactory.getInstance();
            boolean isCleared = BackupFactory.getBackupFeature(context).hasConfigChanged(intent);

            // The fragment's activity must be a FeatureActivity, or this cast throws.
            if (isCleared && !this.controller.isFirstLaunch()) {
                ((FeatureActivity) this.controller.fragment.getActivity()).onSupportNavigateUp();
            }
        }
    }
}
