package com.lanretro.feature.management;

import android.content.Context;

import com.lanretro.mobilesecurity.common.AlarmListener;

/**
 * The device state report's alarm (written from its caller): on the app's daily alarm the
 * management service updates the device state.
 */
final class DeviceStateAlarm implements AlarmListener {
    private final Context context;

    DeviceStateAlarm(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isInterestedIn(int alarmType) {
        // the daily alarm's bit (NMSAlarmMgr: 0x20000001 due, 0x10000001 reset)
        return (alarmType & 1) != 0;
    }

    @Override
    public void onAlarm() {
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.UPDATE_DEVICE_STATE"));
    }
}
