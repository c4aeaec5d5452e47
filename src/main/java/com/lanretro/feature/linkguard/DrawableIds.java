package com.lanretro.feature.linkguard;

/**
 * Constants that expose package drawable resource ids.
 */
public final class DrawableIds {
    public static final int entryDefaultIcon = R.drawable.link_guard_entry_default_icon;
    public static final int entryStateZeroIcon = R.drawable.link_guard_entry_state_zero_icon;
    public static final int warningIcon = R.drawable.link_guard_warning_icon;
}
