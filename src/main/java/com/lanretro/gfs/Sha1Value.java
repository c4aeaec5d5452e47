package com.lanretro.gfs;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * A 20-byte SHA-1 value, either computed from data or set from hex/raw bytes.
 */
final class Sha1Value {

  private final byte[] bytes = new byte[20];
  private boolean loaded = false;

  Sha1Value() {
  }

  /** Wraps raw digest bytes; anything but 20 bytes leaves the value unloaded. */
  Sha1Value(byte[] raw) {
    if (raw != null && raw.length == 20) {
      System.arraycopy(raw, 0, bytes, 0, 20);
      loaded = true;
    }
  }

  final boolean isLoaded() {
    return loaded;
  }

  /** Sets this value to the SHA-1 of data. */
  final void setFromBytes(byte[] data) throws SecurityLibException {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      System.arraycopy(md.digest(data), 0, bytes, 0, 20);
      loaded = true;
    } catch (GeneralSecurityException e) {
      throw new SecurityLibException("GfsSha1::calc(byte[])", "", GfsLog.getStackTraceString(e));
    }
  }

  /** Sets this value to the SHA-1 of the file at path. */
  final void loadFromFile(String path) throws FileIoException, SecurityLibException {
    FileInputStream input = null;
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      input = new FileInputStream(path);
      byte[] buffer = new byte[4096];
      int n;
      while ((n = input.read(buffer)) != -1) {
        md.update(buffer, 0, n);
      }
      System.arraycopy(md.digest(), 0, bytes, 0, 20);
      loaded = true;
    } catch (IOException e) {
      throw new FileIoException("GfsSha1::calc(String)", path, GfsLog.getStackTraceString(e));
    } catch (GeneralSecurityException e) {
      throw new SecurityLibException("GfsSha1::calc(String)", "", GfsLog.getStackTraceString(e));
    } finally {
      try {
        if (input != null) {
          input.close();
        }
      } catch (IOException ignored) {
      }
    }
  }

  final void setFromHex(String hex) throws BadDataException {
    if (hex == null || hex.length() != 40) {
      throw new BadDataException("GfsSha1::setEqualTo(String): strSha1.length() must be 40 bytes long.");
    }
    byte[] parsed = new byte[20];
    for (int i = 0; i < 20; i++) {
      int hi = Character.digit(hex.charAt(2 * i), 16);
      int lo = Character.digit(hex.charAt(2 * i + 1), 16);
      if (hi < 0 || lo < 0) {
        throw new BadDataException("GfsSha1::setEqualTo(String): not a hex string.");
      }
      parsed[i] = (byte) ((hi << 4) | lo);
    }
    System.arraycopy(parsed, 0, bytes, 0, 20);
    loaded = true;
  }

  /** Both values must be set and equal. */
  final boolean matches(Sha1Value other) {
    return loaded && other.loaded && Arrays.equals(bytes, other.bytes);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(40);
    for (byte b : bytes) {
      sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return sb.toString();
  }
}
