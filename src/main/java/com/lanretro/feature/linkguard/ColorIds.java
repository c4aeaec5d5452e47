package com.lanretro.feature.linkguard;

/**
 * Constants that expose package color resource ids.
 */
public final class ColorIds {
    public static final int browserItemHighlight = R.color.link_guard_browser_item_highlight;
    public static final int entryDefault = R.color.link_guard_entry_default;
    public static final int entryStateZero = R.color.link_guard_entry_state_zero;
    public static final int warning = R.color.link_guard_warning;
}
