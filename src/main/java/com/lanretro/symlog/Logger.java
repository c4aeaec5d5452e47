/*
 * A static facade that forwards logging calls to SymLogger, mapping many method names onto its
 * four levels: debug, info, warn and error. Verbose- and trace-style calls land on debug, and the
 * priority-based log maps Android Log priorities onto the same four levels. Setup methods pass a
 * context and a file path prefix to SymLogger.init. The debug switch is read and written through
 * SymLogger.
 */
package com.lanretro.symlog;

import android.content.Context;
import android.util.Log;

/**
 * The Logger that the app's files import: SymLogger's log under the names its callers use.
 */
public final class Logger {
    /**
     * Tag used only by the one-argument log(String).
     */
    private static final String TAG = "App";

    private Logger() {
    }

    public static void log(int priority, String tag, String msg, Throwable exception) {
        // ERROR and ASSERT (6 and 7) go to error, WARN and INFO to their own levels, and VERBOSE,
        // DEBUG or any other value to debug. For example, Log.VERBOSE (2) logs at debug.
        if (priority >= Log.ERROR) {
            SymLogger.error(tag, msg, exception);
        } else if (priority == Log.WARN) {
            SymLogger.warn(tag, msg, exception);
        } else if (priority == Log.INFO) {
            SymLogger.info(tag, msg, exception);
        } else {
            SymLogger.debug(tag, msg, exception);
        }
    }

    public static void log(int priority, String tag, String msg) {
        // Passes a null throwable to the four-argument overload, so the priority mapping stays in
        // one place.
        log(priority, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void log(String msg) {
        SymLogger.debug(TAG, msg);
    }

    public static void logMessage(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void logException(String tag, String msg) {
        // Logs at error level but takes no Throwable, so no stack trace is passed on.
        SymLogger.error(tag, msg);
    }

    public static void trace(String tag, String msg) {
        // SymLogger has no verbose level, so trace, verbose and v all log at debug.
        SymLogger.debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void v(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable exception) {
        SymLogger.debug(tag, msg, exception);
    }

    public static void d(String tag, String msg) {
        SymLogger.debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable exception) {
        SymLogger.debug(tag, msg, exception);
    }

    public static void info(String tag, String msg) {
        SymLogger.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable exception) {
        SymLogger.info(tag, msg, exception);
    }

    public static void i(String tag, String msg) {
        SymLogger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        SymLogger.warn(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable exception) {
        SymLogger.warn(tag, msg, exception);
    }

    public static void warning(String tag, String msg) {
        SymLogger.warn(tag, msg);
    }

    public static void w(String tag, String msg) {
        SymLogger.warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable exception) {
        SymLogger.warn(tag, msg, exception);
    }

    public static void error(String tag, String msg) {
        SymLogger.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable exception) {
        SymLogger.error(tag, msg, exception);
    }

    public static void e(String tag, String msg) {
        SymLogger.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable exception) {
        SymLogger.error(tag, msg, exception);
    }

    public static boolean isLoggable(String tag, int priority) {
        // Asks Android's Log directly and does not consult the SymLogger debug switch that
        // enabled() and setEnabled() use.
        return Log.isLoggable(tag, priority);
    }

    public static boolean enabled() {
        return SymLogger.isDebugEnabled();
    }

    public static void setEnabled(boolean enabled) {
        SymLogger.setDebugEnabled(enabled);
    }

    public static void setContext(Context context) {
        // Log files go under the app's private files directory with the prefix logs/app-log. A
        // null context throws NullPointerException at getFilesDir.
        SymLogger.init(context, context.getFilesDir().getAbsolutePath() + "/logs/app-log", 0, 0);
    }

    public static void setFileLog(Context context, String filePathPrefix) {
        // The caller chooses the path prefix. The two trailing zero arguments are the same as in
        // setContext.
        SymLogger.init(context, filePathPrefix, 0, 0);
    }

    public static void setFileLog(Context context) {
        if (context == null) {
            SymLogger.close();
        }
    }
}
