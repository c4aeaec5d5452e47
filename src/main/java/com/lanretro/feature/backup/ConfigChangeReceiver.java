/*
 * Receives a broadcast for one owner, either a help fragment or a settings presenter. It asks the
 * backup feature whether the intent reports a configuration change and, if it does, refreshes the
 * owner's UI. It does nothing once the owner's configReceiver field is null.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final BackupHelpUIFragment fragment;
    final BackupSettingsPresenter presenter;

    ConfigChangeReceiver(BackupHelpUIFragment fragment) {
        this.fragment = fragment;
        this.presenter = null;
    }

    ConfigChangeReceiver(BackupSettingsPresenter presenter) {
        this.fragment = null;
        this.presenter = presenter;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The presenter branch always returns, so the fragment field, which is null for this
        // constructor, is never touched here.
        if (presenter != null) {
            if (this.presenter.configReceiver != null) {
                BackupFeature feature = BackupFactory.getInstance().getBackupFeature(context);
                if (feature.hasConfigChanged(intent)) {
                    this.presenter.fragment.refreshVisibility();
                }
            }
            return;
        }

        if (fragment.configReceiver == null) {
            return;
        }

        BackupFactory.getInstance();

        if (BackupFactory.getBackupFeature(context).hasConfigChanged
                (intent)) {
            fragment.refreshState();
        }
    }
}
