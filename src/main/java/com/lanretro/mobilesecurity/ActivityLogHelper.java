package com.lanretro.mobilesecurity;

import android.content.Context;

import com.lanretro.activitylog.ActivityLogWriter;

/**
 * Adds an entry to program A's activity log (written from its caller, remote management's policy
 * settings): an informational entry under the feature's name.
 */
public final class ActivityLogHelper {
    private ActivityLogHelper() {
    }

    public static void addLog(Context context, String featureName, String message) {
        ActivityLogWriter.logInfo(context, featureName, message, featureName);
    }
}
