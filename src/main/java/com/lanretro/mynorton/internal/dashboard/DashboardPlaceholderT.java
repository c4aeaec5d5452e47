/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.lanretro.mynorton.internal.dashboard;

final class DashboardPlaceholderT {
}
