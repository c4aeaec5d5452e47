package com.lanretro.feature.webprotection;

/**
 * Constants that expose package string resource ids.
 */
public final class StringIds {
    public static final int BATTERY_DESCRIPTION = R.string.web_protection_battery_description;
    public static final int BATTERY_POSITIVE = R.string.web_protection_battery_positive;
    public static final int BATTERY_TITLE = R.string.web_protection_battery_title;
    public static final int REPORT_CARD_TITLE = R.string.web_protection_report_card_title;
    public static final int SUBTITLE_ACTIVE = R.string.web_protection_subtitle_active;
    public static final int SUBTITLE_NEEDS_ATTENTION = R.string.web_protection_subtitle_needs_attention;
    public static final int SUBTITLE_TURN_ON = R.string.web_protection_subtitle_turn_on;
    public static final int description = R.string.web_protection_description;
    public static final int statusAttention = R.string.web_protection_status_attention;
    public static final int statusLockedHint = R.string.web_protection_status_locked_hint;
    public static final int statusOff = R.string.web_protection_status_off;
    public static final int statusOffLocked = R.string.web_protection_status_off_locked;
    public static final int statusOn = R.string.web_protection_status_on;
    public static final int title = R.string.web_protection_title;
    public static final int cardSetUp = R.string.web_protection_card_set_up;
    public static final int cardManage = R.string.web_protection_card_manage;
}
