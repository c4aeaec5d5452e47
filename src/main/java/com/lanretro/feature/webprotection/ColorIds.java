package com.lanretro.feature.webprotection;

/**
 * Constants that expose package color resource ids.
 */
public final class ColorIds {
    public static final int ACTIVE = R.color.web_protection_active;
    public static final int INACTIVE = R.color.web_protection_inactive;
    public static final int collapsedTextColor = R.color.web_protection_collapsed_text_color;
    public static final int expandedTextColor = R.color.web_protection_expanded_text_color;
    public static final int statusAttention = R.color.web_protection_status_attention;
    public static final int statusOff = R.color.web_protection_status_off;
    public static final int statusOn = R.color.web_protection_status_on;
}
