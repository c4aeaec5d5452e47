/*
 * Receiver that the settings presenter registers in start. On SYNC_SETTINGS_CHANGED it refreshes
 * the presenter state, re-shows the rule, spam and reason texts from freshly read settings, and
 * re-enables the reason row.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SyncSettingsReceiver extends BroadcastReceiver {
    final CallBlockingSettingsPresenter presenter;

    SyncSettingsReceiver(CallBlockingSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!"com.lanretro.feature.callblocking.sync.intent.action.SYNC_SETTINGS_CHANGED".equals(action)) {
            return;
        }
        // refreshState runs first, so the expiry and license rows are updated before the texts are
        // redrawn.
        this.presenter.refreshState();
        this.presenter.fragment.showRuleText(this.presenter.getSmsSetting());
        this.presenter.fragment.showSpamText(this.presenter.getFraudSetting());
        this.presenter.fragment.showReasonText(this.presenter.getSpamSetting());
        this.presenter.fragment.enableReasonRow();
    }
}
