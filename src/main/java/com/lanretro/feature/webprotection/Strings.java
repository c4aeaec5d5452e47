package com.lanretro.feature.webprotection;

/**
 * Constants that expose package string resource ids.
 */
public final class Strings {
    public static final int accessibilityDialogMessage = R.string.web_protection_accessibility_dialog_message;
    public static final int accessibilityDialogNegativeButton = R.string.web_protection_accessibility_dialog_negative_button;
    public static final int accessibilityDialogPositiveButton = R.string.web_protection_accessibility_dialog_positive_button;
    public static final int accessibilityDialogTitle = R.string.web_protection_accessibility_dialog_title;
    public static final int accessibilitySetupFailed = R.string.web_protection_accessibility_setup_failed;
    public static final int accessibilitySetupToast = R.string.web_protection_accessibility_setup_toast;
    public static final int appName = R.string.app_name;
}
