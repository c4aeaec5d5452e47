package com.lanretro.feature.safesearch;

import android.view.View;
import android.widget.AdapterView;

/**
 * Searches again for the picked history entry.
 */
final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchHistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String query = fragment.historyItems.get(position);
        fragment.historyStore.saveQuery(query);
        fragment.startSearch(query);
    }
}
