/*
 * Holds the licensing data object that Gson reads; QueryResultProcessor copies these fields into a
 * LicenseData.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.Nullable;

final class LicensingData {
  @com.google.gson.annotations.SerializedName("platformType") String platformType;
  @com.google.gson.annotations.SerializedName("paidUntilDate") String paidUntilDate;
  @com.google.gson.annotations.SerializedName("psn") String psn;
  /**
   * Kept as text; the processor parses it with Long.valueOf and uses Long.MIN_VALUE when it is
   * absent.
   */
  @com.google.gson.annotations.SerializedName("remainingDays") String remainingDays;
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;

  @com.google.gson.annotations.SerializedName("trial") boolean trial;
  @com.google.gson.annotations.SerializedName("perpetual") boolean perpetual;
  @com.google.gson.annotations.SerializedName("autoRenew") boolean autoRenew;
  @com.google.gson.annotations.SerializedName("addDevice") boolean addDevice;
  /**
   * Null when the JSON has no seatInfo, in which case the processor sets no seats at all.
   */
  @com.google.gson.annotations.SerializedName("seatInfo") @Nullable SeatInfo seatInfo;
}
