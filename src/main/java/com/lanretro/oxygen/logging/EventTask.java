/*
 * Performs one queued action against the event store: storing a batch of log messages or uploading
 * stored ones. Each run opens its own EventDatabase, capped by the "EventMaxCount" preference, and
 * closes it in the finally block. The add action inserts every message of the batch under its
 * entity id and token. The upload action registers a connectivity receiver on the owner while the
 * network is down. Once it is up, the action drops that receiver and, unless the "Enable"
 * preference turns uploads off, uploads, then cancels the retry alarm on success or sets a
 * one-shot alarm with a growing interval.
 */
package com.lanretro.oxygen.logging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanretro.oxygen.logging.messages.Logging$LogMessage;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.network.NetworkUtils;

/**
 * Runnable task that can be posted in handler.
 */
final class EventTask implements Runnable {
    /**
     * Supplies the context, the shared connectivityReceiver field and saveRetryInterval used by
     * the upload branch.
     */
    final O2EventUploader owner;

    private String action;
    private EventBatch eventData;

    /**
     * The data argument is kept as eventData for the add action.
     */
    EventTask(O2EventUploader uploader, String action, EventBatch data) {
        this.owner = uploader;
        this.action = action;
        // Only the add branch reads eventData, so it may be null for an upload.
        eventData = data;
    }

    @Override
    public void run() {
        // A null or empty action is rejected before any database is opened.
        if (TextUtils.isEmpty(action)) {
            SymLogger.error("O2Logging", "empty action to perform.");
            return;
        }

        SharedPreferences sp = owner.context.getSharedPreferences("ManagementEvent",
                Context.MODE_PRIVATE);
        // Default cap of 20000 rows; a stored 0 makes EventDatabase keep rows without limit.
        long maxStoredCount = sp.getLong("EventMaxCount", 20000L);
        EventDatabase database = new EventDatabase(owner.context, maxStoredCount);
        try {
            // If opening throws, the run ends here, before the try that would close the database.
            database.open();
        } catch (SQLiteException exception) {
            SymLogger.error("O2Logging", "Failed to open database: " + exception.getMessage());
            return;
        }

        try {
        // Upload endpoint is the "oxygen.logging" property with "/api" appended.
        String uploadUrl = String.format("%s/api", new PropertyManager().getProperties().getProperty("oxygen.logging"));
        String userAgent = new PropertyManager().getUserAgent();

        int threshold = owner.context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE).getInt("EventThreshold", 6);
        long ratingPeriod = owner.context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE).getLong("EventRatingPeriod", 60000L);
        // Defaults: threshold 6, rating period 60000, and up to 500 events per request, which
        // becomes the uploader's batch size.
        int limitInRequest = owner.context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE).getInt("EventLimitationInRequest", 500);

        EventUploader eventUploader = new EventUploader(owner.context, uploadUrl, userAgent, database);
        EventUploader.isWithinRateLimit(threshold, ratingPeriod);
        eventUploader.setBatchSize(limitInRequest);
        if (action.equals("action.ADD_EVENT_TO_DB")) {
            SymLogger.debug("O2Logging", "add event to database");
            // The whole batch is skipped if any part is missing; insertEvent still checks each
            // message, and its per-message results are not examined here.
            if (TextUtils.isEmpty(eventData.entityId) ||
                    TextUtils.isEmpty(eventData.token) ||
                    (eventData.messages == null) ||
                    (eventData.messages.getMessagesCount() == 0)) {
                SymLogger.error("O2Logging", "empty data to save.");
            } else {
                for (Logging$LogMessage message : eventData.messages.getMessagesList()) {
                    database.insertEvent(eventData.entityId, eventData.token, message);
                }
            }
        } else if (action.equals("action.UPLOAD_EVENT_TO_SERVER")) {
            SymLogger.debug("O2Logging", "uploading.");
            SymLogger.debug("O2Logging", "upload event to server");
            if (!NetworkUtils.isNetworkAvailable(owner.context, true)) {
                // The receiver field doubles as the registered flag, so repeated offline runs
                // register only once.
                if (owner.connectivityReceiver == null) {
                    owner.connectivityReceiver = new ConnectivityReceiver(owner);
                    owner.context.registerReceiver(owner.connectivityReceiver,
                            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    SymLogger.debug("O2Logging", "network is not available, add connectivity observer.");
                } else {
                    SymLogger.debug("O2Logging", "network is not available, connectivity observer is already added!");
                }
            } else {
                // With the network back, the observer is unregistered and cleared so a later
                // offline run can register a new one.
                if (owner.connectivityReceiver != null) {
                    SymLogger.debug("O2Logging", "network recovered, unregister connectivity observer.");
                    owner.context.unregisterReceiver(owner.connectivityReceiver);
                    owner.connectivityReceiver = null;
                }
                SharedPreferences scdsharedpreference = owner.context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE);
                // Uploading is on unless the "Enable" preference is stored as false.
                if (scdsharedpreference.getBoolean("Enable", true) == false) {
                    SymLogger.debug("O2Logging", "scd setting disables event upload.");
                } else {
                    // Both outcomes build the PendingIntent from this intent with request code 1
                    // and FLAG_UPDATE_CURRENT, so the success branch matches and cancels the alarm
                    // a failed run set.
                    Intent intent = new Intent(owner.context, O2LoggingAlarmReceiver.class);
                    int ret = eventUploader.uploadEvents();
                    // Result 0 counts as success, and 2, 3 and 4 schedule a retry; any other value
                    // does neither.
                    if (ret == 0) {
                        SymLogger.debug("O2Logging", "upload oxygen logging successful");
                        // Resetting the saved interval to the default makes the next failure start
                        // again at default + 1.
                        owner.saveRetryInterval(RetryIntervals.getEventDefaultRetryInterval(owner.context));
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(owner.context, 1,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) owner.context
                                .getSystemService(Context.ALARM_SERVICE);
                        alarmManager.cancel(pendingIntent);
                        // Cancelling the PendingIntent itself invalidates it, not just the alarm.
                        pendingIntent.cancel();
                    } else if (ret == 3 || ret == 2 || ret == 4) {
                        // failed upload: schedule a one-time retry with a growing interval
                        SymLogger.debug("O2Logging", "upload oxygen logging failed");
                        long maxRetryInterval = RetryIntervals.getEventMaxRetryInterval(owner.context);
                        long defaultRetryInterval = RetryIntervals.getEventDefaultRetryInterval(owner.context);
                        long retryInterval;
                        long sharedPrefValue = RetryIntervals.getEventMaxRetryInterval(owner.context);
                        long defaultValue = RetryIntervals.getEventDefaultRetryInterval(owner.context);
                        // oldValue is the interval saved by the last failure, 0 if none; it is
                        // clamped so below the default it becomes the default, within default to
                        // max it is kept, and above max the max is used.
                        long oldValue = owner.context.getSharedPreferences("ManagementEventUploader", Context.MODE_PRIVATE).getLong("o2event.RetryIntervalTime", 0);
                        if (oldValue < defaultValue) {
                            sharedPrefValue = defaultValue;
                        } else if (oldValue <= sharedPrefValue) {
                            sharedPrefValue = oldValue;
                        }
                        // At the default the next interval is default + 1, otherwise it doubles;
                        // with default 100 and max 1000, successive failures give 101, 202, 404,
                        // 808, then 1616 capped to 1000, and stay at 1000.
                        if (sharedPrefValue <= defaultRetryInterval) {
                            retryInterval = defaultRetryInterval + 1;
                        } else {
                            retryInterval = sharedPrefValue * 2;
                        }

                        retryInterval = retryInterval > maxRetryInterval ? maxRetryInterval : retryInterval;
                        owner.saveRetryInterval(retryInterval);
                        SymLogger.debug("O2Logging", "retry interval:" + String.valueOf(retryInterval));
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(owner.context, 1,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) owner.context
                                .getSystemService(Context.ALARM_SERVICE);
                        // The alarm fires once, retryInterval milliseconds past the current time
                        // since boot, waking the device if it is asleep.
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + retryInterval, pendingIntent);
                    }
                }
            }
        }

        } finally {
            // Close runs on every path once the database is open.
            database.close();
        }
    }
}
