package com.lanretro.starmobile.common.fileio;

import android.database.Cursor;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Util class contains methods for stream related operations. */
public final class StreamUtils {

  /** Read streams out and close the stream. */
  public static void drainAndClose(InputStream in) {
    if (in != null) {
      try {
        // Reads and discards the rest of the stream in 8 KiB chunks before closing it.
        byte[] bytes = new byte[8192];
        while (in.read(bytes) != -1) {
          // Do nothing
        }
      } catch (IOException ie) {
        // A read failure is only logged; the stream is still closed below.
        StarMobileLog.error("Unable to skip stream", ie);
      }
    }
    // Runs for null too, which closeQuietly ignores.
    closeQuietly(in);
  }

  /** Close the cursor. */
  public static void closeCursor(Cursor cur) {
    if (cur != null) {
      cur.close();
    }
  }

  /** Close the closeable. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ex) {
        // Close failures are logged and swallowed, never rethrown.
        StarMobileLog.error("Unable to close closeable", ex);
      }
    }
  }
}
