package com.lanretro.feature.management;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Locale;

/**
 * Remote management's device data collection (written from its callers, the package observer and
 * the management service): a system intent goes on to the management service, which reads it as
 * "management.intent.extra.SYSTEM_INTENT"; the device's hardware ids and system information are
 * collected and handed to the service (the time of the last collection is kept); the threat state
 * alarm's intent asks the service to update the threat state.
 */
final class CollectorPrefs {

    private CollectorPrefs() {
    }

    static void forwardSystemIntent(Context context, Intent intent) {
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.FORWARD_SYSTEM_INTENT")
                .putExtra("management.intent.extra.SYSTEM_INTENT", intent));
    }

    private static final String PREFERENCES = "management.collector";

    static void collectDeviceInfo(Context context) {
        HashMap<String, String> hardwareIds = new HashMap<String, String>();
        hardwareIds.put("android_id", Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        hardwareIds.put("serial", Build.SERIAL);
        HashMap<String, String> systemInfo = new HashMap<String, String>();
        systemInfo.put("manufacturer", Build.MANUFACTURER);
        systemInfo.put("model", Build.MODEL);
        systemInfo.put("os_version", Build.VERSION.RELEASE);
        systemInfo.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        systemInfo.put("locale", Locale.getDefault().toString());
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.HARDWARE_IDS_COLLECTED")
                .putExtra("management.intent.extra.HARDWARE_IDS", hardwareIds));
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.SYSTEM_INFO_COLLECTED")
                .putExtra("management.intent.extra.SYSTEM_INFO", systemInfo));
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong("collected_at", System.currentTimeMillis()).apply();
    }

    static void clear(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }

    static Intent getThreatAlarmIntent(Context context) {
        return AlarmHelper.serviceIntent(context, "management.intent.action.UPDATE_THREAT_STATE");
    }
}
