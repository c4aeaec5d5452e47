/*
 * Holds seat counts as text plus an unlimited flag; the processor parses the counts with
 * Integer.valueOf.
 */
package com.lanretro.mynorton.internal.nag;

final class SeatInfo {
  @com.google.gson.annotations.SerializedName("used") String used;
  @com.google.gson.annotations.SerializedName("limit") String limit;
  @com.google.gson.annotations.SerializedName("unlimited") boolean unlimited;
}
