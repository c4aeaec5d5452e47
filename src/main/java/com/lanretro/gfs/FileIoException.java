/*
 * Checked GfsRuntimeException subclass whose message also embeds a cached original stack trace.
 */
package com.lanretro.gfs;

public class FileIoException extends GfsRuntimeException {

 FileIoException(String str1, String str2, String cachedStr) {
  super(str1, str2, cachedStr);
 }
}
