package com.lanretro.feature.safesearch;

/**
 * Constants that expose package drawable resource ids.
 */
public final class DrawableIds {
    public static final int ACTION_BAR_BACKGROUND = R.drawable.safe_search_action_bar_background;
    public static final int BACK_ICON = R.drawable.safe_search_back_icon;
    public static final int CLEAR_ICON = R.drawable.safe_search_clear_icon;
    public static final int SEARCHBAR_PROMO_ICON = R.drawable.safe_search_searchbar_promo_icon;
    public static final int SEARCH_FIELD_ICON = R.drawable.safe_search_search_field_icon;
    public static final int SEARCH_ICON = R.drawable.safe_search_search_icon;
    public static final int SHORTCUT_PROMO_ICON = R.drawable.safe_search_shortcut_promo_icon;
    public static final int notificationLargeIcon = R.drawable.safe_search_notification_large_icon;
    public static final int notificationSmallIcon = R.drawable.safe_search_notification_small_icon;
    public static final int shortcutIcon = R.drawable.safe_search_shortcut_icon;
    public static final int trySafeSearchIcon = R.drawable.safe_search_try_safe_search_icon;
}
