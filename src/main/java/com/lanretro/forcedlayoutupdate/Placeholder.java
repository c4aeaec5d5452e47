/*
 * Declares an empty package-private class with no members.
 */
package com.lanretro.forcedlayoutupdate;

final class Placeholder {
}
