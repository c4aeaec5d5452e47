package com.lanretro.starmobile.common.fileio;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class FileUtils {

  public static String normalizeName(String name) {
    // Lowercases and strips every non-word character, so "My-File 1" becomes "myfile1"; a null
    // name throws.
    return name.toLowerCase(Locale.US).replaceAll("\\W+", "");
  }

  public static boolean clearDirectory(File directory) {
    boolean result = true;
    // listFiles returns null when the path is not a readable directory; that counts as a failure.
    File[] files = directory.listFiles();
    if (files == null) {
      return false;
    }
    for (File file : files) {
      // Keeps deleting after a failure; the result is false if any entry could not be removed.
      result &= deleteRecursively(file);
    }
    return result;
  }

  /** Deletes the directory at the path with everything in it. */
  public static boolean deleteDirectory(String path) {
    return deleteRecursively(new File(path));
  }

  /** Closes the stream, ignoring a null stream and any IOException. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      // nothing to do: the stream is no longer used
    }
  }

  /** Deletes the file(s).  If file object is directory, this method deletes recursively. */
  private static boolean deleteRecursively(File file) {
    boolean result = true;
    if (file == null) {
      return result;
    }
    if (!file.exists()) {
      return result;
    }
    // Children are removed first because a directory must be empty before File.delete can succeed.
    File[] files = file.listFiles();
    if (files != null && files.length != 0) {
      // Handle the case when there are some subfiles in the current directory
      for (File subFile : files) {
        result &= deleteRecursively(subFile);
      }
    }
    // Non-short-circuit & so the delete runs even when a child failed.
    return file.delete() & result;
  }
}
