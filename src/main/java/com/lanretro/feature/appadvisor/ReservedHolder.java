/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.lanretro.feature.appadvisor;

final class ReservedHolder {
}
