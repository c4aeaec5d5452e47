package com.lanretro.feature.safesearch;

import android.view.View;
import android.widget.AdapterView;

/**
 * Searches again for the picked recent search.
 */
final class RecentSearchClickListener implements AdapterView.OnItemClickListener {
    final SafeSearchResultActivity activity;

    RecentSearchClickListener(SafeSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String query = activity.recentSearches.get(position);
        activity.historyStore.saveQuery(query);
        activity.performSearch(query);
    }
}
