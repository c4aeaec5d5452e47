package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The ".ui_refresh" action ends the SMS log page's selection (written from
 * BlockFromSmsLogFragment); the page reads the log again when it resumes.
 */
class SmsRefreshReceiver extends BroadcastReceiver {
    private final BlockFromSmsLogFragment fragment;

    SmsRefreshReceiver(BlockFromSmsLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
