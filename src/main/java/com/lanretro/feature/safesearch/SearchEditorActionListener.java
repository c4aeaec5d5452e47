package com.lanretro.feature.safesearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action: saves the query to the history and searches it, on the search
 * screen or on the result screen.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchFragment fragment;
    private final SafeSearchResultActivity activity;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    SearchEditorActionListener(SafeSearchResultActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        String query = v.getText().toString().trim();
        if (query.isEmpty()) {
            return true;
        }
        if (fragment != null) {
            fragment.historyStore.saveQuery(query);
            fragment.queryView.dismissDropDown();
            fragment.hideKeyboard();
            fragment.startSearch(query);
        } else {
            activity.historyStore.saveQuery(query);
            activity.searchQueryView.dismissDropDown();
            activity.hideKeyboard();
            activity.performSearch(query);
        }
        return true;
    }
}
