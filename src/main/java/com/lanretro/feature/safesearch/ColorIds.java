package com.lanretro.feature.safesearch;

/**
 * Constants that expose package color resource ids.
 */
public final class ColorIds {
    public static final int BUTTON_DISABLED_COLOR = R.color.safe_search_button_disabled_color;
    public static final int DROPDOWN_BACKGROUND = R.color.safe_search_dropdown_background;
    public static final int firstSuggestionBackground = R.color.safe_search_first_suggestion_background;
    public static final int notificationColor = R.color.safe_search_notification_color;
    public static final int promoButtonDisabled = R.color.safe_search_promo_button_disabled;
    public static final int suggestionBackground = R.color.safe_search_suggestion_background;
    public static final int suggestionHighlight = R.color.safe_search_suggestion_highlight;
}
