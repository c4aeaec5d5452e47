package com.lanretro.feature.webprotection;

/**
 * Constants that expose package layout resource ids.
 */
public final class LayoutIds {
    public static final int BROWSER_ITEM = R.layout.web_protection_browser_item;
    public static final int MAIN_FRAGMENT = R.layout.web_protection_main_fragment;
    public static final int entry = R.layout.web_protection_entry;
    public static final int help = R.layout.web_protection_help;
    public static final int WARNING = R.layout.web_protection_warning;
}
