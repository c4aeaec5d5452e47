/*
 * Pairs a backup section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class BackupSection {
  String status;
  BackupData data;
}
