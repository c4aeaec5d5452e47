package com.lanretro.feature.safesearch;

/**
 * Constants that expose package layout resource ids.
 */
public final class SafeSearchLayouts {
    public static final int activity_safe_search_results = R.layout.safe_search_activity_results;
    public static final int query_text_view_suggestion = R.layout.query_text_view_suggestion;
    public static final int safe_search_main_ui_history_cell = R.layout.safe_search_main_ui_history_cell;
    public static final int safesearch_promo_fragment = R.layout.safesearch_promo_fragment;
}
