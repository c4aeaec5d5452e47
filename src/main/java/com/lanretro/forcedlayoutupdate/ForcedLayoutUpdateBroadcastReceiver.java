package com.lanretro.forcedlayoutupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm set by {@link AlarmScheduler}; rescheduling sends the report when it is due.
 */
public final class ForcedLayoutUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.lanretro.forcedlayoutupdate.action.ALARM_ON_TIME".equals(intent.getAction())) {
            ForcedLayoutUpdateEngine.getInstance().scheduleNext();
        }
    }
}
