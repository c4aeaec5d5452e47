/*
 * Accepts only files whose names, ignoring case, start with APTelemetry and end with .ping; for
 * example aptelemetry_7.PING passes, while APTelemetry.log fails.
 */
package com.lanretro.starmobile.stapler;

import java.io.File;
import java.io.FileFilter;

final class PingFileFilter
  implements FileFilter
{
  final SmrsDataWriter writer;

  PingFileFilter(SmrsDataWriter writer)
  {
    this.writer = writer;
  }

  public final boolean accept(File file)
  {
    String name = file.getName();
    String suffix = ".ping".toLowerCase();
    String prefix = "APTelemetry".toLowerCase();
    if (!name.toLowerCase().endsWith(suffix))
      return false;
    if (!name.toLowerCase().startsWith(prefix))
      return false;
    return true;
  }
}
