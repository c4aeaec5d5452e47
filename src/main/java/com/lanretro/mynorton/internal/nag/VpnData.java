/*
 * Holds only the entitlement state of a VPN data object.
 */
package com.lanretro.mynorton.internal.nag;

@SuppressWarnings("unused")
final class VpnData {
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
}
