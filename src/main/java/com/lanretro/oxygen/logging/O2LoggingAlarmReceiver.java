/*
 * Receives the daily and retry upload alarms and queues one upload task on a fresh uploader. The
 * uploader's empty entity id and token make it skip registering another daily alarm.
 */
package com.lanretro.oxygen.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * Receiver to post event upload task to queue.
 */
public class O2LoggingAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SymLogger.debug("O2LoggingReceiver", "onReceive called");
        O2EventUploader uploader = new O2EventUploader(context.getApplicationContext(), "", "");
        uploader.postEvent(new EventTask(uploader, "action.UPLOAD_EVENT_TO_SERVER", null));
    }
}
