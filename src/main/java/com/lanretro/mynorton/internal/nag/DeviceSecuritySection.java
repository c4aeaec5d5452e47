/*
 * Pairs a device security section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class DeviceSecuritySection {
  String status;
  DeviceSecurityData data;
}
