/*
 * Holds only the entitlement state of a password manager data object.
 */
package com.lanretro.mynorton.internal.nag;

@SuppressWarnings("unused")
final class PasswordManagerData {
  @com.google.gson.annotations.SerializedName("entitlementState") String entitlementState;
}
