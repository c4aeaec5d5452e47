package com.lanretro.mobilesecurity.common;

import android.content.Context;

/**
 * Helpers of program A's screens, written from their callers (call blocking's earlier generation).
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The app is gated for call blocking: {@link AppFeatureGate#isEnabled(Context)}.
     */
    public static boolean isAppGated(Context context) {
        return AppFeatureGate.isEnabled(context);
    }

    /**
     * An action of this app: the package name followed by the suffix (e.g. ".ui_refresh").
     */
    public static String buildAction(Context context, String suffix) {
        return context.getPackageName() + suffix;
    }
}
