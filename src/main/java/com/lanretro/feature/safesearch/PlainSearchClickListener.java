/*
 * When the suggestion text is clicked, passes the row's current text to the adapter's selection
 * callback with startSearch false.
 */
package com.lanretro.feature.safesearch;

import android.view.View;
import android.widget.TextView;

final class PlainSearchClickListener implements View.OnClickListener {

    final SuggestionAdapter adapter;
    final TextView textView;

    PlainSearchClickListener(SuggestionAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at click time, not when the listener was created.
        adapter.callback.onSuggestionSelected(this.textView.getText().toString(), Boolean.FALSE);
    }

}
