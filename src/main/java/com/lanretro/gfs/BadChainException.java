/*
 * Checked GfsRuntimeException subclass whose message joins a context string and a detail string.
 */
package com.lanretro.gfs;

public class BadChainException extends GfsRuntimeException {

 BadChainException(String str1, String str2) {
  super(str1, str2);
 }
}
