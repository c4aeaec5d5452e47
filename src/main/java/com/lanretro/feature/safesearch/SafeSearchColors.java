package com.lanretro.feature.safesearch;

/**
 * Constants that expose package color resource ids.
 */
public final class SafeSearchColors {
    public static final int blue3 = R.color.blue3;
}
