package com.lanretro.symlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * 文件日志，用于收集用户的日志。
 *
 * @see {@link android.util.Log} for more information.
 */
public final class SymLogger {

    private static Context context;
    private static RotateFileLogger logger;
    private static boolean debugEnabled;

    /**
     * @param context        should be application context, NONE ACTIIVTY context!
     * @param filePathPrefix e.g. /data/data/{app.package}/files/logs/app-log.
     *                       {@link RotateFileLogger} will append a suffix for each file, like app-log.1 or app-log.2.
     * @param maxFileSize    ignored; each log file is limited to 1 MB.
     * @param maxFileCount   ignored; two files are used for rotation.
     */
    public static void init(@NonNull Context context, @NonNull String filePathPrefix,
                            long maxFileSize, int maxFileCount) {
        SymLogger.context = context;
        // Only the first call creates the file logger; later calls only replace the context.
        if (logger == null) {
            logger = new RotateFileLogger();
            logger.init(context, filePathPrefix, 1024 * 1024, 2);
        }
    }

    public static void flush() {
        if (logger != null) {
            logger.flush();
        }
    }

    public static void close() {
        if (logger != null) {
            logger.close();
            // Dropping the logger lets a later init open the files again.
            logger = null;
        }
    }

    public static void debug(@NonNull String tag, @NonNull String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void debug(@NonNull String tag, @NonNull String msg, Throwable exception) {
        log(Log.DEBUG, tag, msg, exception);
    }

    public static void error(@NonNull String tag, @NonNull String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void error(@NonNull String tag, @NonNull String msg, Throwable exception) {
        log(Log.ERROR, tag, msg, exception);
    }

    public static void info(@NonNull String tag, @NonNull String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void info(@NonNull String tag, @NonNull String msg, Throwable exception) {
        log(Log.INFO, tag, msg, exception);
    }

    public static void warn(@NonNull String tag, @NonNull String msg, Throwable exception) {
        log(Log.WARN, tag, msg, exception);
    }

    public static void warn(@NonNull String tag, @NonNull String msg) {
        log(Log.WARN, tag, msg, null);
    }

    /**
     * Logs one step of a flow between two parties, e.g. a response from a backend to the app.
     */
    public static void flow(@NonNull FlowLog.Entity from, @NonNull FlowLog.Entity to,
                            @NonNull String action, String msg, @NonNull FlowLog.ResponseType result) {
        log(Log.INFO, "FlowLog", FlowLog.Type.RESPONSE + " " + from + " -> " + to + ", action: " + action
                + ", message: " + msg + ", result: " + result, null);
    }

    /**
     * Check if messages will be saved to log file even when the app is not debuggable.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Enables saving messages to the log file even when the app is not debuggable
     * and the priority is not loggable.
     */
    public static void setDebugEnabled(boolean enabled) {
        // Logged before the flag changes, so it is stored only if logging was already allowed.
        log(Log.INFO, "SymLog", "set debug log enabled: " + enabled, null);
        debugEnabled = enabled;
    }

    private static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Messages go to logcat when the "SymantecLog" tag allows the priority or the app is
     * debuggable, and to the file also when debugEnabled is set.
     */
    private static void log(int priority, String tag, String msg, Throwable exception) {

        boolean isDebuggable = isDebuggable(context);

        // Verbose messages are dropped in non-debuggable builds even with debugEnabled on.
        if (!isDebuggable && priority == Log.VERBOSE) {
            return;
        }

        boolean loggablePri = Log.isLoggable("SymantecLog", priority);
        if (!loggablePri && !isDebuggable && !debugEnabled) {
            return;
        }

        if (loggablePri || isDebuggable) {
            String logcatMsg = msg;
            if (exception != null) {
                // The stack trace is added only to the logcat copy; write adds its own.
                logcatMsg += '\n' + Log.getStackTraceString(exception);
            }
            Log.println(priority, tag, logcatMsg);
        }

        if (logger != null) {
            logger.write(tag, priority, msg, exception);
        }
    }
}
