/*
 * Pairs a licensing section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class LicensingSection {
  String status;
  LicensingData data;
}
