/*
 * Holds the credit monitoring data object that Gson reads: enrollment flag and state, entitlement
 * state and a count of bureaus.
 */
package com.lanretro.mynorton.internal.nag;

final class CreditMonitoringData {
  @com.google.gson.annotations.SerializedName("enrolled") boolean enrolled;
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
  @com.google.gson.annotations.SerializedName("bureausCount") int bureausCount;
  @com.google.gson.annotations.SerializedName("enrollmentState") String enrollmentState;
}
