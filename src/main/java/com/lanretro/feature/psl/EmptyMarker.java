/*
 * Declares an empty class with no members besides its package-private constructor.
 */
package com.lanretro.feature.psl;

final class EmptyMarker {
    EmptyMarker() {
    }
}
