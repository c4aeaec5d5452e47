/*
 * Debug logging gated by debugEnabled, which is read once from Log.isLoggable for the MyNorton tag
 * when the class loads. Both methods write through Log.d only while it is true. The field is
 * public and mutable.
 */
package com.lanretro.mynorton;

import android.util.Log;

public final class MyNortonLog {
    public static boolean debugEnabled = Log.isLoggable("MyNorton", Log.VERBOSE);

    public static void logWithError(String tag, LogMessage message) {
        if (debugEnabled) {
            Log.d(tag, message.getMessage(), message.getCause());
        }
    }

    public static void logMessage(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message, null);
        }
    }
}
