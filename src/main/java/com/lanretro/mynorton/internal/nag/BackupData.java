/*
 * Holds the backup data object that Gson reads from a response: an enrollment flag, the
 * entitlement state, and the used and limit sizes with their unit text.
 */
package com.lanretro.mynorton.internal.nag;

final class BackupData {
  @com.google.gson.annotations.SerializedName("enrolled") boolean enrolled;
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
  @com.google.gson.annotations.SerializedName("used") float used;
  @com.google.gson.annotations.SerializedName("limit") float limit;
  @com.google.gson.annotations.SerializedName("units") String units;
}
