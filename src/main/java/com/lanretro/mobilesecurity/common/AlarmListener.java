package com.lanretro.mobilesecurity.common;

/**
 * Listener registered with {@link NMSAlarmMgr}; it is told of the alarm types it is interested in.
 */
public interface AlarmListener {
    boolean isInterestedIn(int alarmType);

    void onAlarm();
}
