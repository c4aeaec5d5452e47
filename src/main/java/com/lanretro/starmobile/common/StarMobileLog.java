package com.lanretro.starmobile.common;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * An utility class to send debug logs to Logcat. This class depends on the system property flag to
 * determine whether the call is enabled or not.
 */
public final class StarMobileLog {

  private static final String TAG = "StarMobile";
  /**
   * Read once at class load, so changing the property later has no effect until the process
   * restarts.
   */
  private static final boolean debugEnabled = getDebugFlag();

  /**
   * Utility method to return if debug logs are enabled or not.
   *
   * @return true if debugs are enabled.
   */
  private static boolean getDebugFlag() {
    // A JVM system property wins; the Android system property is only consulted when that one is
    // not "true".
    boolean debug = Boolean.getBoolean("debug.StarMobile");
    if (!debug) {
      try {
        Class systemProperties = Class.forName("android.os.SystemProperties");
        // Reached by reflection; any lookup or invoke failure falls through to the catches and
        // leaves debug off.
        Method method = systemProperties.getDeclaredMethod("get", new Class[] {String.class});
        debug = Boolean.valueOf((String) method.invoke(null, "debug.StarMobile"));
      } catch (RuntimeException rte) {
        Log.e(
            TAG,
            "Get debug flag failed with runtime exception.",
            rte);
        debug = false;
      } catch (Exception e) {
        Log.e(TAG, "Get debug flag failed", e);
        debug = false;
      }
    }
    return debug;
  }

  /**
   * Utility method to fetch a tag to send module specific logs. This method parses the stack trace
   * to determine the module name from the class package name.
   *
   * @return The class from which the log was invoked.
   */
  private static String callerTag() {
    // parse stack trace to find the class which invoked this
    String className = new Throwable().getStackTrace()[2].getClassName();

    // extract module name from the class package
    String[] packageSplit = className.split("\\.");
    // For "com.lanretro.starmobile.common.Foo" the split yields five parts, so the tag is
    // "common"; names with four or fewer parts use TAG.
    if (packageSplit.length > 4) {
      return packageSplit[3];
    }
    return TAG;
  }

  public static void debug(String fmt, Throwable t, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.d(tag, msg, t);
    }
  }

  /**
   * Formats the message but never writes it to the log.
   */
  public static void verbose(String fmt, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
    }
  }

  public static void info(String fmt, Throwable t, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.i(tag, msg, t);
    }
  }

  public static void debug(String fmt, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.d(tag, msg);
    }
  }

  public static void warn(String fmt, Throwable t, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.w(tag, msg, t);
    }
  }

  public static void info(String fmt, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.i(tag, msg);
    }
  }

  public static void error(String fmt, Throwable t, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.e(tag, msg, t);
    }
  }

  /**
   * Logs regardless of debugEnabled and always under the fixed TAG.
   */
  public static void alwaysInfo(String fmt, Object... args) {
    Log.i(TAG, format(fmt, args));
  }

  public static void warn(String fmt, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.w(tag, msg);
    }
  }

  public static void error(String fmt, Object... args) {
    if (debugEnabled) {
      String tag = callerTag();
      String msg = format(fmt, args);
      Log.e(tag, msg);
    }
  }

  /**
   * Uses Locale.US so numbers format the same on every device; a bad pattern or argument returns
   * the raw pattern instead of throwing.
   */
  private static String format(String fmt, Object... args) {
    try {
      return String.format(Locale.US, fmt, args);
    } catch (Exception e) {
      // Fall back to the raw format string when formatting fails
      return fmt == null ? "null" : fmt;
    }
  }
}
