/*
 * Declares a package-private final class with no members at all.
 */
package com.lanretro.feature.psl;

final class PslReservedMarker {
}
