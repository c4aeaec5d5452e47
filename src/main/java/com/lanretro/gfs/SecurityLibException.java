/*
 * Checked GfsRuntimeException subclass exposing all four base constructors, from no message up to
 * a message with a cached stack trace.
 */
package com.lanretro.gfs;

public class SecurityLibException extends GfsRuntimeException {

 SecurityLibException() {
  super();
 }
 
 SecurityLibException(String str) {
  super(str);
 }
 
 SecurityLibException(String str1, String str2) {
  super(str1, str2);
 }
 
 SecurityLibException(String str1, String str2, String originalStackTrace) {
  super(str1, str2, originalStackTrace);
 }
}
