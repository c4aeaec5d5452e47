/*
 * Collects the link guard feature's Android string resource IDs as public static int constants,
 * one per message, title, button label or result text, so other classes can refer to them through
 * this one class.
 */
package com.lanretro.feature.linkguard;

/**
 * Holds only static constants and no state; each field copies the matching R.string ID, so adding
 * a string means adding both the resource and a field here.
 */
public final class ResourceIds {
    public static final int analyzingText = R.string.link_guard_analyzing_text;
    public static final int badLinkMessage = R.string.link_guard_bad_link_message;
    public static final int badLinkTitle = R.string.link_guard_bad_link_title;
    public static final int browser_label_fallback = R.string.link_guard_browser_label_fallback;
    public static final int entryAlternateTitle = R.string.link_guard_entry_alternate_title;
    public static final int entryTitle = R.string.link_guard_entry_title;
    public static final int noBrowserFound = R.string.link_guard_no_browser_found;
    public static final int resultError = R.string.link_guard_result_error;
    public static final int resultNoReputation = R.string.link_guard_result_no_reputation;
    public static final int resultSafe = R.string.link_guard_result_safe;
    public static final int resultTrusted = R.string.link_guard_result_trusted;
    public static final int resultUnsafe = R.string.link_guard_result_unsafe;
    /**
     * The untested-link and bad-link strings come as title and message pairs, like the warning
     * strings below.
     */
    public static final int untestedLinkMessage = R.string.link_guard_untested_link_message;
    public static final int untestedLinkTitle = R.string.link_guard_untested_link_title;
    public static final int warningMessage = R.string.link_guard_warning_message;
    public static final int warningTitle = R.string.link_guard_warning_title;
    public static final int helpText = R.string.link_guard_help_text;
    public static final int homeScan = R.string.link_guard_home_scan;
    public static final int homeSettings = R.string.link_guard_home_settings;
    public static final int homeEnabled = R.string.link_guard_home_enabled;
    public static final int homeDisabled = R.string.link_guard_home_disabled;
    public static final int warningClose = R.string.link_guard_warning_close;
    public static final int warningProceed = R.string.link_guard_warning_proceed;
}
