package com.lanretro.mobilesecurity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the alarm manager pull its alarms in when the system clock is changed.
 */
final class TimeChangeReceiver extends BroadcastReceiver {
    final NMSAlarmMgr manager;

    TimeChangeReceiver(NMSAlarmMgr manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.manager.onTimeChanged();
    }
}
