package com.lanretro.feature.safesearch;

/**
 * Constants that expose package string resource ids.
 */
public final class StringIds {
    public static final int APP_TITLE = R.string.safe_search_app_title;
    public static final int entryOn = R.string.safe_search_entry_on;
    public static final int entryOff = R.string.safe_search_entry_off;
    public static final int widgetHelp = R.string.safe_search_widget_help;
    public static final int noConnection = R.string.safe_search_no_connection;
    public static final int SEARCHBAR_PROMO_BUTTON = R.string.safe_search_searchbar_promo_button;
    public static final int SEARCHBAR_PROMO_DESCRIPTION = R.string.safe_search_searchbar_promo_description;
    public static final int SEARCHBAR_PROMO_TITLE = R.string.safe_search_searchbar_promo_title;
    public static final int SHORTCUT_PROMO_BUTTON = R.string.safe_search_shortcut_promo_button;
    public static final int SHORTCUT_PROMO_DESCRIPTION = R.string.safe_search_shortcut_promo_description;
    public static final int SHORTCUT_PROMO_TITLE = R.string.safe_search_shortcut_promo_title;
    public static final int accessibilityServiceName = R.string.safe_search_accessibility_service_name;
    public static final int accessibilitySettingsError = R.string.safe_search_accessibility_settings_error;
    public static final int accessibilitySetupToast = R.string.safe_search_accessibility_setup_toast;
    public static final int notificationChannelDescription = R.string.safe_search_notification_channel_description;
    public static final int notificationChannelName = R.string.safe_search_notification_channel_name;
    public static final int overlaySettingsError = R.string.safe_search_overlay_settings_error;
    public static final int safeSearchName = R.string.safe_search_safe_search_name;
    public static final int searchActionTitle = R.string.safe_search_search_action_title;
    public static final int searchBarTitle = R.string.safe_search_search_bar_title;
    public static final int searchInputLabel = R.string.safe_search_search_input_label;
    public static final int shortcutDisabledMessage = R.string.safe_search_shortcut_disabled_message;
    public static final int shortcutLabel = R.string.safe_search_shortcut_label;
    public static final int trySafeSearchButton = R.string.safe_search_try_safe_search_button;
    public static final int trySafeSearchDescription = R.string.safe_search_try_safe_search_description;
    public static final int trySafeSearchTitle = R.string.safe_search_try_safe_search_title;
}
