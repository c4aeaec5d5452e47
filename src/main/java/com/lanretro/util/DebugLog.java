/*
 * Writes a debug message under the caller's tag only when a fixed gating tag, not the caller's
 * own, is loggable at DEBUG level.
 */
package com.lanretro.util;

import android.support.annotation.NonNull;
import android.util.Log;

public final class DebugLog {
    public static void debug(@NonNull String tag, @NonNull String msg) {
        if (Log.isLoggable("SymantecLogDebug", Log.DEBUG)) {
            Log.d(tag, msg);
        }

    }
}
