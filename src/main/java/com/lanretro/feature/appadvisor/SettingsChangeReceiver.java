/*
 * Refreshes the settings fragment's view on every broadcast it receives; the action is not checked
 * here, so the filter used at registration decides which broadcasts arrive.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingsChangeReceiver extends BroadcastReceiver {
    final AppAdvisorSettingsFragment settingsFragment;

    SettingsChangeReceiver(AppAdvisorSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        settingsFragment.refreshView();
    }
}
