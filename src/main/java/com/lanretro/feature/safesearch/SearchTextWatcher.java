package com.lanretro.feature.safesearch;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear button in the search field while it holds text.
 */
final class SearchTextWatcher implements TextWatcher {
    private final SearchFragment fragment;
    private final SafeSearchResultActivity activity;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    SearchTextWatcher(SafeSearchResultActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.toString().isEmpty();
        if (fragment != null) {
            int left = !fragment.launchedFromOption ? DrawableIds.SEARCH_ICON : DrawableIds.BACK_ICON;
            int right = (!fragment.launchedFromOption && !empty) ? DrawableIds.CLEAR_ICON : 0;
            fragment.queryView.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        } else {
            int left = activity.launchedFromOption ? SafeSearchDrawables.ic_close_btn : SafeSearchDrawables.ic_back_button;
            int right = (!activity.launchedFromOption && !empty) ? SafeSearchDrawables.ic_clear_text : 0;
            activity.searchQueryView.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        }
    }
}
