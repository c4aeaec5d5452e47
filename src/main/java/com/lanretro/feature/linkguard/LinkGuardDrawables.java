package com.lanretro.feature.linkguard;

/**
 * Constants that expose package drawable resource ids.
 */
public final class LinkGuardDrawables {
    public static final int badLinkIcon = R.drawable.link_guard_bad_link_icon;
    public static final int errorIcon = R.drawable.link_guard_error_icon;
    public static final int noReputationIcon = R.drawable.link_guard_no_reputation_icon;
    public static final int safeIcon = R.drawable.link_guard_safe_icon;
    public static final int unsafeIcon = R.drawable.link_guard_unsafe_icon;
    public static final int untestedLinkIcon = R.drawable.link_guard_untested_link_icon;
}
