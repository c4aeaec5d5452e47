package com.lanretro.feature.safesearch;

/**
 * Constants that expose package layout resource ids.
 */
public final class LayoutIds {
    public static final int ACTIVITY_MAIN = R.layout.safe_search_activity_main;
    public static final int FRAGMENT_MAIN_UI = R.layout.safe_search_fragment_main_ui;
    public static final int FRAGMENT_SEARCH = R.layout.safe_search_fragment_search;
    public static final int ITEM_HISTORY = R.layout.safe_search_item_history;
    public static final int ITEM_SUGGESTION = R.layout.safe_search_item_suggestion;
    public static final int promo_page = R.layout.safe_search_promo_page;
    public static final int searchBarNotification = R.layout.safe_search_search_bar_notification;
    public static final int widgetHelpDialog = R.layout.safe_search_widget_help_dialog;
}
