/*
 * An empty final class with no members beyond a package-private constructor.
 */
package com.lanretro.mynorton.internal.dashboard;

final class DashboardPlaceholder {
  DashboardPlaceholder() {
  }
}
