/*
 * Pairs an online family section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class OnlineFamilySection {
  String status;
  OnlineFamilyData data;
}
