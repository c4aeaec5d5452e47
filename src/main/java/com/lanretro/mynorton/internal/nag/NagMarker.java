/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.mynorton.internal.nag;

final class NagMarker {

}
