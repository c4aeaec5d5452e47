package com.lanretro.feature.management;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Remote management's alarms and reports (written from its callers): each report is an intent to
 * the management service with the action and extras the service reads; its daily alarm and the
 * command reload alarm start the service too.
 */
final class AlarmHelper {
    static final String SERVICE = "com.lanretro.feature.management.ManagementService";

    private AlarmHelper() {
    }

    static Intent serviceIntent(Context context, String action) {
        return new Intent(action).setClassName(context, SERVICE);
    }

    private static void start(Context context, Intent intent) {
        context.startService(intent);
    }

    /**
     * At the feature's start: the daily alarm that wakes the service is set (once), and the service
     * is told the app started.
     */
    static void initialize(Context context) {
        Intent daily = serviceIntent(context, "management.intent.action.DAILY_ALARM_COME_IN");
        if (PendingIntent.getService(context, 1, daily,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null) {
            PendingIntent sender = PendingIntent.getService(context, 1, daily, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, sender);
        }
        start(context, serviceIntent(context, "management.intent.action.APP_STARTED"));
    }

    /**
     * Data cleared (or signed out): the daily alarm is cancelled and the service clears
     * management's data.
     */
    static void clearData(Context context) {
        Intent daily = serviceIntent(context, "management.intent.action.DAILY_ALARM_COME_IN");
        PendingIntent sender = PendingIntent.getService(context, 1, daily,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(sender);
            sender.cancel();
        }
        start(context, serviceIntent(context, "management.intent.action.CLEAR_MANAGEMENT_DATA"));
    }

    static void reportMaliciousWebsite(Context context, String packageName, String url, long detectionTime) {
        start(context, serviceIntent(context, "management.intent.action.PHISHING_WEBSITE_DETECTED")
                .putExtra("management.intent.extra.BROWSER_PKG_NAME", packageName)
                .putExtra("management.intent.extra.BLOCKED_URL", url)
                .putExtra("management.intent.extra.DETECTED_TIME", detectionTime));
    }

    static void reportBulkScanFinished(Context context, int scanStatus) {
        start(context, serviceIntent(context, "management.intent.action.DEVICE_SCAN_FINISHED")
                .putExtra("management.intent.extra.SCAN_STATUS", scanStatus));
    }

    /**
     * The threat scanner's live update finished (its state 5): the products it updated (product,
     * language, version and sequence number arrays) go to the service as a completed live update.
     */
    static void reportThreatEvent(Context context, Bundle bundle) {
        Bundle updated = bundle.getBundle("parsesuccessPackagesToBundle");
        if (updated != null) {
            start(context, serviceIntent(context, "management.intent.action.LU_COMPLETED").putExtras(updated));
        }
    }

    static void reportSingleScanResult(Context context, int id, boolean isMalicious, boolean isNonSystemApp) {
        start(context, serviceIntent(context, "management.intent.action.MALWARE_FOUND")
                .putExtra("management.intent.extra.MALWARE_ID", id)
                .putExtra("management.intent.extra.IS_MALICIOUS", isMalicious)
                .putExtra("management.intent.extra.IS_NON_SYSTEM_APP", isNonSystemApp));
    }

    /**
     * The intent the command bridge's retry alarm sends: reload the pending command URL.
     */
    static Intent buildCommandIntent(Context context) {
        return serviceIntent(context, "management.intent.action.RELOAD_COMMAND_URL");
    }
}
