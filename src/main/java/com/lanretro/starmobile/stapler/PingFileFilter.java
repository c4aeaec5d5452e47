/*
 * File filter that accepts a file only when its name, ignoring case, ends with .ping and starts
 * with a fixed prefix; for example, a name ending in .PING still passes the suffix test.
 */
package com.lanretro.starmobile.stapler;

import java.io.File;
import java.io.FileFilter;

final class PingFileFilter
  implements FileFilter
{
  final SmrsDataWriter writer;

  PingFileFilter(SmrsDataWriter paramSmrsDataWriter)
  {
    this.writer = paramSmrsDataWriter;
  }

  public final boolean accept(File paramFile)
  {
    String str1 = paramFile.getName();
    String str2 = ".ping".toLowerCase();
    String str3 = "APTelemetry".toLowerCase();
    if (!str1.toLowerCase().endsWith(str2))
      return false;
    if (!str1.toLowerCase().startsWith(str3))
      return false;
    return true;
  }
}
