package com.lanretro.feature.webprotection;

/**
 * Constants that expose package drawable resource ids.
 */
public final class DrawableIds {
    public static final int collapsedBackground = R.drawable.web_protection_collapsed_background;
    public static final int collapsedCheckMark = R.drawable.web_protection_collapsed_check_mark;
    public static final int expandedBackground = R.drawable.web_protection_expanded_background;
    public static final int expandedCheckMark = R.drawable.web_protection_expanded_check_mark;
    public static final int icon = R.drawable.web_protection_icon;
    public static final int statusAttention = R.drawable.web_protection_status_attention;
    public static final int statusOff = R.drawable.web_protection_status_off;
    public static final int statusOn = R.drawable.web_protection_status_on;
}
