package com.lanretro.starmobile.ncw.collector.util;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The initial value of a stream that a try block opens: none yet.
 */
public final class StreamFactory {
  public static InputStream defaultStream() {
    return null;
  }

  public static InputStream defaultInputStream() {
    return null;
  }

  public static OutputStream defaultOutputStream() {
    return null;
  }
}
