/*
 * Registered by BackupEntryPresenter between resume and pause; for a feature-config-changed
 * broadcast it asks the backup feature whether the intent carries a real change and reloads the
 * entry state only then.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FeatureConfigReceiver extends BroadcastReceiver
{
    private final BackupEntryPresenter owner;

    FeatureConfigReceiver(BackupEntryPresenter backupEntryPresenter)
    {
        owner = backupEntryPresenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(intent.getAction()))
        {
            BackupFactory.getInstance();
            if (BackupFactory.getBackupFeature(context).
                    hasConfigChanged(intent))
            {
                owner.restartLoader2();
            }
        }
    }
}
