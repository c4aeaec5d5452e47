/*
 * Pairs an identity protection section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class IdentityProtectionSection {
  String status;
  IdentityProtectionData data;
}
