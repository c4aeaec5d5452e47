/*
 * Holds only the entitlement state of a device security data object.
 */
package com.lanretro.mynorton.internal.nag;

@SuppressWarnings("unused")
final class DeviceSecurityData {
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
}
