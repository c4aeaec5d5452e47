/*
 * Broadcast receiver that makes the account sync settings fragment rebuild its sync entries when a
 * login-status change or a device-binding action arrives.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AccountSyncReceiver extends BroadcastReceiver {
    final AccountSyncSettingsFragment fragment;

    AccountSyncReceiver(AccountSyncSettingsFragment accountSyncSettingsFragment) {
        this.fragment = accountSyncSettingsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Either the fixed login-status action or any action the fragment itself accepts triggers
        // the reload; every other broadcast is ignored.
        if ("psl.intent.action.LOGIN_STATUS_CHANGED".equals(action) || this.fragment.isDeviceBindingAction(action)) {
            this.fragment.loadSyncFragments();
        }
    }
}
