/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.starmobile.titan;

public final class TitanMessages {}
