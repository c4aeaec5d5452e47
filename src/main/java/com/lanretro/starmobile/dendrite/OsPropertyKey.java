/*
 * Names the OS properties stored with a snapshot; toString returns text identical to the constant
 * name, and that text is the key written for each property row.
 */
package com.lanretro.starmobile.dendrite;

/*
 * Supported system property keys
 */

public enum OsPropertyKey {

  OS_VERSION("OS_VERSION"),
  KERNEL_VERSION("KERNEL_VERSION"),
  SECURITY_PATCH_VERSION("SECURITY_PATCH_VERSION");
  private String value;

  OsPropertyKey(String s) {
    this.value = s;
  }

  @Override
  public final String toString() {
    return this.value;
  }

}
