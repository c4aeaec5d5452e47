/*
 * Pairs a VPN section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class VpnSection {
  String status;
  VpnData data;
}
