/*
 * Immutable holder for one string value.
 */
package com.lanretro.mynorton.internal.nag;

final class StringHolder {

  final String value;

  StringHolder(String v) {
    value = v;
  }
}
