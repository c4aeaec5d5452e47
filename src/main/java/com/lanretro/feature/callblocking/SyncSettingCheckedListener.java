/*
 * Switch listener that forwards each checked-state change to the fragment's sync setting
 * controller, passing the new value to setSyncEnabled.
 */
package com.lanretro.feature.callblocking;

import android.widget.CompoundButton;

final class SyncSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CallBlockingDataSyncSettingFragment fragment;

    SyncSettingCheckedListener(CallBlockingDataSyncSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.syncSettingController.setSyncEnabled(isChecked);
    }
}
