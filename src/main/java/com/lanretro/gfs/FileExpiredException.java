/*
 * Checked GfsRuntimeException subclass that carries a single message string.
 */
package com.lanretro.gfs;

public class FileExpiredException extends GfsRuntimeException {

 FileExpiredException(String str) {
  super(str);
 }
}
