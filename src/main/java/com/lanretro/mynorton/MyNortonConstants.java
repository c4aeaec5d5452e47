package com.lanretro.mynorton;

/**
 * Holds a theme resource id as a compile-time int constant.
 */
public final class MyNortonConstants {

    public static final int themeRes = 2131952318;
}
