/*
 * Keeps one shared accessibility setup helper between a start call and a later finish call, so
 * setup begun in one place can be finished in another. Finishing works even if nothing was
 * started.
 */
package com.lanretro.feature.webprotection;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.accessibilityhelper.AccessibilitySetupHelper;

/**
 * Holds the helper used to set up the accessibility service.
 */
final class AccessibilitySetup {
    private static AccessibilitySetupHelper setupHelper;

    public static boolean startAccessibilitySetup(@NonNull Context context,
            @NonNull PendingIntent pendingIntent) {

        // Replaces any earlier helper without finishing it, so only the newest helper is finished
        // later.
        setupHelper = new AccessibilitySetupHelper(context);
        return setupHelper.setupAccessibilityService(pendingIntent);
    }

    public static void finishAccessibilitySetup() {
        if (setupHelper != null) {
            setupHelper.finishAccessibilityServiceSetup();
        }
        setupHelper = null;
    }
}
