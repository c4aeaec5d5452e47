package com.lanretro.feature.safesearch;

/**
 * Constants that expose package string resource ids.
 */
public final class SafeSearchStrings {
    public static final int main_ui_safesearch_title = R.string.main_ui_safesearch_title;
}
