/*
 * Keeps the query view's suggestion dropdown in step with typing, requesting suggestions for
 * non-empty text and dismissing the list otherwise.
 */
package com.lanretro.feature.safesearch;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher implements TextWatcher{

    final SafeSearchQueryTextView queryView;

    QueryTextWatcher(SafeSearchQueryTextView safeSearchQueryTextView) {
        this.queryView = safeSearchQueryTextView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @SuppressWarnings("squid:S1602")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is checked, not just the changed range, so any edit that leaves
        // the field empty closes the list.
        if (!s.toString().isEmpty()) {
            queryView.requestSuggestions(s);
        } else {
            queryView.dismissDropDown();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
