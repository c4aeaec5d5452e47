package com.lanretro.feature.safesearch;

/**
 * Constants that expose package menu resource ids.
 */
public final class SafeSearchMenus {
    public static final int menu_skip = R.menu.menu_skip;
}
