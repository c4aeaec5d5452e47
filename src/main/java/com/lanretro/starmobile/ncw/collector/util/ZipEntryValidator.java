package com.lanretro.starmobile.ncw.collector.util;

import android.os.Build;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.zip.ZipEntry;

/**
 * Checks zip files and entries:
 *
 * <ul>
 *   <li>the file starts with the local file header signature
 *   <li>on old platform versions, the entry's local header has the signature and the entry fits
 *       in the file
 * </ul>
 */
public final class ZipEntryValidator {
  /**
   * The local file header signature, which must be the first four bytes of the file and of every
   * entry's local header.
   */
  private static final byte[] zipSignature = new byte[] {0x50, 0x4b, 0x03, 0x04};
  private static Field zipOffsetField;

  /**
   * The reflected field is cached after the first success. On failure it stays null, so each call
   * tries the lookup again.
   */
  private static Field getZipOffsetField() {
    if (zipOffsetField != null) {
      return zipOffsetField;
    } else {
      String errorMsg = "Failed to get zip entry offset field";
      try {
        zipOffsetField = ZipEntry.class.getDeclaredField("mLocalHeaderRelOffset");
        zipOffsetField.setAccessible(true);
      } catch (SecurityException e) {
        errorMsg = "Security exception getting zip entry offset field";
        CollectorUtils.logInfoWithException(errorMsg, e);
      } catch (NoSuchFieldException e) {
        CollectorUtils.logInfoWithException(errorMsg, e);
      }
      return zipOffsetField;
    }
  }

  private static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // Reached only when closeable was non-null, so toString is safe to call here.
      CollectorUtils.logInfoWithException("Failed to close " + closeable.toString(), e);
    }
  }

  /**
   * A file shorter than four bytes returns false; an unreadable path throws IOException.
   */
  public static boolean isZipFile(String path) throws IOException {
    if (path == null) {
      return false;
    }

    FileInputStream is = null;
    try {
      is = new FileInputStream(path);

      byte[] sigBuffer = new byte[zipSignature.length];
      int bytesRead = 0;
      while (bytesRead < sigBuffer.length) {
        // read may return fewer bytes than asked for, so the loop keeps reading until all four
        // signature bytes are in.
        int bytesReadThisTime = is.read(sigBuffer, bytesRead, sigBuffer.length - bytesRead);
        if (bytesReadThisTime < 0) {
          return false;
        }
        bytesRead += bytesReadThisTime;
      }

      return Arrays.equals(sigBuffer, zipSignature);
    } finally {
      closeQuietly(is);
    }
  }

  public static boolean isEntryValid(String zipPath, ZipEntry entry) throws IOException {
    // API levels above 10 are accepted without checks; the header checks below run only on level
    // 10 and earlier.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
      return true;
    }

    Field zipOffsetField = getZipOffsetField();
    // When the offset field cannot be reached the entry is rejected, not accepted.
    if (zipOffsetField == null) {
      CollectorUtils.logInfo(
          "Failed to get ZipEntry header offset field during initialization, exiting isEntryValid");
      return false;
    }

    long localHeaderOffset;
    try {
      localHeaderOffset = zipOffsetField.getLong(entry);
    } catch (IllegalArgumentException e) {
      CollectorUtils.logInfoWithException(
          "Illegal argument exception reading zip entry offset value", e);
      return false;
    } catch (IllegalAccessException e) {
      CollectorUtils.logInfoWithException(
          "Illegal access exception reading zip entry offset value", e);
      return false;
    }

    RandomAccessFile zipRaf = null;
    try {
      zipRaf = new RandomAccessFile(zipPath, "r");

      // Our zip file must be long enough to hold the 2 byte field at offset
      // localHeaderOffset + 28
      long fileLen = zipRaf.length();
      // The local header is 30 bytes, and the extra-length field sits at bytes 28 and 29. So an
      // offset of 100 needs a file of at least 130 bytes.
      if (localHeaderOffset + 28 + 2 > fileLen) {
        return false;
      }

      // Seek to the local file header information and verify the file has
      // the right signature
      zipRaf.seek(localHeaderOffset);
      byte[] sigBuffer = new byte[zipSignature.length];
      zipRaf.readFully(sigBuffer);
      if (!Arrays.equals(sigBuffer, zipSignature)) {
        return false;
      }

      // Read the extra field length value, that is 2 byte value located at
      // 28 bytes after the local header offset
      byte[] extraFieldLenBytes = new byte[2];
      zipRaf.seek(localHeaderOffset + 28);
      zipRaf.readFully(extraFieldLenBytes);
      // The extra-field length is little-endian. Bytes 0x10 and 0x01 give 0x0110, which is 272.
      int extraFieldLen = (extraFieldLenBytes[0] & 0xff) | ((extraFieldLenBytes[1] & 0xff) << 8);

      // Validate that our entry fits in the file
      if ((localHeaderOffset + 30 + entry.getName().length()
              + extraFieldLen
              + entry.getCompressedSize())
          > fileLen) {
        return false;
      }

      return true;
    } finally {
      closeQuietly(zipRaf);
    }
  }
}
