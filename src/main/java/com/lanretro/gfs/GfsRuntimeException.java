/*
 * Checked base exception for the package, with constructors open only inside it. Two strings are
 * joined with a colon and two spaces; a third is wrapped between banner lines as a cached stack
 * trace.
 */
package com.lanretro.gfs;

public class GfsRuntimeException extends Exception {

 GfsRuntimeException() {
  super();
 }
 
 GfsRuntimeException(String str) {
  super(str);
 }
 
 GfsRuntimeException(String str1, String str2) {
  super(str1 + ":  " + str2);
 }
 
 GfsRuntimeException(String str1, String str2, String originalStackTrace) {
  super(str1 + ":  " + str2 + "\n*********************Cached Original Stack Trace**********************\n" + originalStackTrace + "\n******************Cached Original Stack Trace (End)*******************\n");
 }

}
