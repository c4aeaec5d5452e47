/*
 * Pairs a password manager section's status string with its data; NagResponse fills both.
 */
package com.lanretro.mynorton.internal.nag;

final class PasswordManagerSection {
  String status;
  PasswordManagerData data;
}
