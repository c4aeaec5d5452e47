package com.lanretro.feature.linkguard;

/**
 * Constants that expose package color resource ids.
 */
public final class LinkGuardColors {
    public static final int analyzing = R.color.link_guard_analyzing;
    public static final int badLinkColor = R.color.link_guard_bad_link_color;
    public static final int error = R.color.link_guard_error;
    public static final int neutral = R.color.link_guard_neutral;
    public static final int progressColor = R.color.link_guard_progress_color;
    public static final int safe = R.color.link_guard_safe;
    public static final int unsafe = R.color.link_guard_unsafe;
    public static final int untestedLinkColor = R.color.link_guard_untested_link_color;
}
