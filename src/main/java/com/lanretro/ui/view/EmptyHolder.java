/*
 * Declares an empty package-private final class with no members.
 */
package com.lanretro.ui.view;

final class EmptyHolder {
}
