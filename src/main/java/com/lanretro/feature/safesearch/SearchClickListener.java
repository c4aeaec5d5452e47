/*
 * On click, passes the row's current text to the adapter's selection callback with startSearch
 * true, so a search starts for that suggestion.
 */
package com.lanretro.feature.safesearch;

import android.view.View;
import android.widget.TextView;

final class SearchClickListener implements View.OnClickListener {

    final TextView textView;
    final SuggestionAdapter adapter;

    SearchClickListener(SuggestionAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        adapter.callback.onSuggestionSelected(this.textView.getText().toString(), Boolean.TRUE);
    }

}
