/*
 * Checked GfsRuntimeException subclass. Its three-argument form also appends a cached stack trace
 * to the message.
 */
package com.lanretro.gfs;

public class BadDataException extends GfsRuntimeException {

 BadDataException(String str) {
  super(str);
 }
 
 BadDataException(String str1, String str2) {
  super(str1, str2);
 }
 
 BadDataException(String str1, String str2, String cachedStr) {
  super(str1, str2, cachedStr);
 }
}
