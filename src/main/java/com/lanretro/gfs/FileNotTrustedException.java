/*
 * Checked GfsRuntimeException subclass that carries a single message string.
 */
package com.lanretro.gfs;

public class FileNotTrustedException extends GfsRuntimeException {

 FileNotTrustedException(String str) {
  super(str);
 }
}
