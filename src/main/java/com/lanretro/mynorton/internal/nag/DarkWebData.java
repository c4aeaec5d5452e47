/*
 * Holds the dark web data object that Gson reads: enrollment flag and state, entitlement state and
 * an inbox alert count.
 */
package com.lanretro.mynorton.internal.nag;

final class DarkWebData {
  @com.google.gson.annotations.SerializedName("enrolled") boolean enrolled;
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
  @com.google.gson.annotations.SerializedName("inboxAlertsCount") int inboxAlertsCount;
  @com.google.gson.annotations.SerializedName("enrollmentState") String enrollmentState;
}
