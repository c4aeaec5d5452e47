package com.lanretro.feature.safesearch;

/**
 * Constants that expose package view resource ids.
 */
public final class ViewIds {
    public static final int EMPTY_TEXT = R.id.safe_search_empty_text;
    public static final int FRAGMENT_CONTAINER = R.id.safe_search_fragment_container;
    public static final int HISTORY_LIST = R.id.safe_search_history_list;
    public static final int ITEM_TEXT = R.id.safe_search_item_text;
    public static final int MENU_CLEAR_HISTORY = R.id.safe_search_menu_clear_history;
    public static final int MENU_SETTINGS = R.id.safe_search_menu_settings;
    public static final int PROGRESS_BAR = R.id.safe_search_progress_bar;
    public static final int PROMO_ACTION_BUTTON = R.id.safe_search_promo_action_button;
    public static final int PROMO_EXTRA_ONE = R.id.safe_search_promo_extra_one;
    public static final int PROMO_EXTRA_THREE = R.id.safe_search_promo_extra_three;
    public static final int PROMO_EXTRA_TWO = R.id.safe_search_promo_extra_two;
    public static final int SEARCH_FIELD = R.id.safe_search_search_field;
    // The suggestion row's text view: the list adapter writes each suggestion into it.
    public static final int SUGGESTION_LIST = R.id.safe_search_suggestion_text;
    public static final int WEB_VIEW = R.id.safe_search_web_view;
    public static final int promoButton = R.id.safe_search_promo_button;
    public static final int promoDetailsButton = R.id.safe_search_promo_details_button;
    public static final int promoWebView = R.id.safe_search_promo_web_view;
    public static final int promoWebViewContainer = R.id.safe_search_promo_web_view_container;
    public static final int promo_button = R.id.safe_search_promo_button;
    public static final int promo_description = R.id.safe_search_promo_description;
    public static final int promo_image = R.id.safe_search_promo_image;
    public static final int promo_title = R.id.safe_search_promo_title;
    public static final int suggestionHeader = R.id.safe_search_suggestion_header;
    public static final int suggestionRow = R.id.safe_search_suggestion_row;
    public static final int suggestionSearchIcon = R.id.safe_search_suggestion_search_icon;
    public static final int suggestionText = R.id.safe_search_suggestion_text;
    public static final int widgetHelpDismiss = R.id.safe_search_widget_help_dismiss;
}
