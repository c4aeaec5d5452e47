/*
 * Pairs a dark web section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class DarkWebSection {
  String status;
  DarkWebData data;
}
