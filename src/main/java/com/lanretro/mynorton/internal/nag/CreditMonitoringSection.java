/*
 * Pairs a credit monitoring section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class CreditMonitoringSection {
  String status;
  CreditMonitoringData data;
}
