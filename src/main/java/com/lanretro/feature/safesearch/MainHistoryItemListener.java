/*
 * Turns a tap on a history row into a fresh search. The row position picks a stored query from the
 * fragment's history list. That query is saved to the history again and then handed to the search
 * activity, tagged as launched from History.
 */
package com.lanretro.feature.safesearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanretro.symlog.SymLogger;

final class MainHistoryItemListener implements AdapterView.OnItemClickListener {

    private static final String TAG = "SafeSearchMainUIFragment";

    final SafeSearchMainUIFragment fragment;

    MainHistoryItemListener(SafeSearchMainUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fragment.historyItems directly, so that list must stay in the same
        // order as the rows the adapter shows.
        final String selectedQuery = fragment.historyItems.get(i);
        final Intent mainActivityIntent = new Intent(fragment.appContext, MainUISearchActivity.class);
        // clear the existing task before launching the search activity
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivityIntent.putExtra("SEARCH_STRING", selectedQuery);
        mainActivityIntent.putExtra("is_launched_from", "History");
        SymLogger.debug(TAG, "History item clicked :" + selectedQuery);
        fragment.searchHistory.saveQuery(selectedQuery);
        fragment.startActivity(mainActivityIntent);
    }
}
