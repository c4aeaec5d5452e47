/*
 * Holds the online family data object that Gson reads: an enrollment flag and the entitlement
 * state.
 */
package com.lanretro.mynorton.internal.nag;

final class OnlineFamilyData {
  @com.google.gson.annotations.SerializedName("enrolled") boolean enrolled;
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
}
