package com.lanretro.gfs;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.lanretro.symlog.SymLogger;

/**
 * Debug logging and small helpers shared by the gfs classes.
 */
final class GfsLog {

  private GfsLog() {
  }

  static void log(String methodName, String message) {
    SymLogger.debug("Gfs", methodName + ": " + message);
  }

  static String getStackTraceString(Throwable t) {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

  /**
   * Compares the first length bytes of a and b; 0 when equal, else the difference of the first
   * unequal pair.
   */
  static int compare(byte[] a, byte[] b, int length) {
    for (int i = 0; i < length; i++) {
      if (a[i] != b[i]) {
        return (a[i] & 0xff) - (b[i] & 0xff);
      }
    }
    return 0;
  }
}
