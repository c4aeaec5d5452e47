/*
 * Links the settings fragment to feature-config broadcasts, the saved schedule and the license
 * status. attach must run first: it registers the config receiver and then refreshes the fragment
 * once, so the screen matches the current state before any broadcast arrives.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class BackupSettingsPresenter {
    Context context;
    BackupSettingsFragment fragment;
    BroadcastReceiver configReceiver;
    BackupSchedulePrefs schedulePrefs;

    BackupSettingsPresenter(Context context, BackupSettingsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    protected final void attach() {
        this.configReceiver = new ConfigChangeReceiver(this);
        // LocalBroadcastManager only delivers broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.configReceiver, new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED"));
        this.fragment.refreshVisibility();
    }

    protected final BackupAlarmManager$ScheduleType getScheduleType() {
        return this.schedulePrefs.getScheduleType();
    }

    protected final int getLicenseStatus() {
        // Returns the raw status code; the sign-in controller treats 0 as the only value that lets
        // the user continue.
        return BackupFactory.getInstance().getLicenseStatus(this.context).getStatus();
    }
}
