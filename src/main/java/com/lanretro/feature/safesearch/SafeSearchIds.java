package com.lanretro.feature.safesearch;

/**
 * Constants that expose package view resource ids.
 */
public final class SafeSearchIds {
    public static final int action_skip = R.id.action_skip;
    public static final int dots = R.id.dots;
    public static final int progressBar = R.id.progress_bar;
    public static final int promo_view_pager = R.id.promo_view_pager;
    public static final int safe_search_main_ui_history_label = R.id.safe_search_main_ui_history_label;
    public static final int safe_search_main_ui_history_static_text = R.id.safe_search_main_ui_history_static_text;
    public static final int safe_search_recent_search_list = R.id.safe_search_recent_search_list;
    public static final int search_query_text_view = R.id.search_query_text_view;
    public static final int suggestion_textview = R.id.suggestion_textview;
    public static final int webview = R.id.webview;
}
