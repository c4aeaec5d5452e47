/*
 * Resource ids for two raw resources, given as literal values, and for the main menu.
 */
package com.lanretro.feature.safesearch;

public final class RawIds {

    public static final int rawOne = 0x7f0e0004;
    public static final int rawTwo = 0x7f0e0006;
    public static final int MENU_MAIN = R.menu.safe_search_menu_main;
}
