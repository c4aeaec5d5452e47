/*
 * Checked GfsRuntimeException subclass built from a single message or from a context and detail
 * pair.
 */
package com.lanretro.gfs;

public class BadSigException extends GfsRuntimeException {

 BadSigException(String str) {
  super(str);
 }
 
 BadSigException(String str1, String str2) {
  super(str1, str2);
 }
}
