/*
 * Starts the one-time block list history run. It returns at once when
 * "blocklist_history_telemetry" is already true in the private "call_blocking_history_pref"
 * preferences. Otherwise it executes the task from createPreferenceService, and only when both
 * contact permissions are granted. Without them nothing runs and the flag stays false, so a later
 * call tries again.
 */
package com.lanretro.feature.callblocking.service;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

public final class BlockHistoryTelemetry {
    private static final String[] contactPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    private final Context appContext;
    private final SharedPreferences prefs;

    public BlockHistoryTelemetry(@NonNull Context context) {
        // The application context is kept, and the preferences are opened from it.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(
                "call_blocking_history_pref", Context.MODE_PRIVATE);
    }


    // Sends the block list telemetry once, when the contact permissions are granted.
    public final void reportBlocklistHistory() {
        if (prefs.getBoolean("blocklist_history_telemetry", false)) {
            return;
        }

        CallBlockingFactory.getInstance().createPermissionChecker();

        // Both READ_CONTACTS and WRITE_CONTACTS must be granted. The same preferences object is
        // passed to the task so it can set the flag.
        if (PermissionUtils.hasAllPermissions(appContext, contactPermissions)) {
            CallBlockingFactory.getInstance().createPreferenceService(appContext, prefs).execute();
        }
    }
}
