package com.lanretro.oxygen.logging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

/**
 * An uploader that handles event upload jobs.
 * The client only needs context, entity id and token to create an uploader object.
 */
public final class O2EventUploader {
    Context context;
    Handler handler;
    private String entityId;
    private String token;
    /**
     * The same callback serves every handler this uploader creates, and it clears the handler
     * field when the thread stops.
     */
    private Handler.Callback callback = new UploadLooperCallback(this);
    ConnectivityReceiver connectivityReceiver;

    /**
     * Constructor.
     *
     * @param context     an Android context object
     * @param entityId    string of its entity id
     * @param deviceToken string of its token
     */
    public O2EventUploader(Context context, String entityId, String deviceToken) {
        this.context = context;
        this.entityId = entityId;
        this.token = deviceToken;
        // Every construction resets the saved retry interval to the default, which restarts the
        // backoff.
        saveRetryInterval(RetryIntervals.getEventDefaultRetryInterval(this.context));

        // Without an alarm service no repeating upload can be scheduled, so this only logs an
        // error.
        if (context.getSystemService(Context.ALARM_SERVICE) == null) {
            SymLogger.error("O2Logging", "not initialized yet, can not setup daily upload task.");
        } else {
            setupDailyUploadTask();
        }

    }

    private void setupDailyUploadTask() {
        SymLogger.debug("O2Logging", "setupDailyUploadTask called");
        // With no credentials nothing will be stored for upload, so no alarm is set.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(entityId)) {
            return;
        }
        Intent intent = new Intent(context, O2LoggingAlarmReceiver.class);
        // Request code 0 keeps this daily alarm apart from the code-1 retry alarm in EventTask.
        // FLAG_UPDATE_CURRENT reuses the pending intent, so a repeated call replaces the alarm
        // rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first upload runs one day from now on elapsed time and wakes the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Add a post job in the queue to be run in background thread.
     */
    final void postEvent(EventTask task) {
        // Locks the uploader so checking and creating the handler cannot race with other posters.
        synchronized (this) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("O2LoggingThread");
                handlerThread.start();
                Looper loopThread = handlerThread.getLooper();
                // The worker thread is created lazily and dropped again by UploadLooperCallback
                // once its queue is idle.
                handler = new Handler(loopThread, callback);
            }

            handler.post(task);
            // The empty message with what=1 runs after the task and lets the callback check
            // whether the thread can stop.
            handler.sendEmptyMessage(1);
        }
    }

    void saveRetryInterval(long retryTime) {
        context.getSharedPreferences("ManagementEventUploader", Context.MODE_PRIVATE)
                .edit()
                .putLong("o2event.RetryIntervalTime", retryTime)
                .apply();
    }
}
