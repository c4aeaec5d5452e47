/*
 * A package-private final class with no members and no behaviour.
 */
package com.lanretro.util;

final class EmptyHelper {}
