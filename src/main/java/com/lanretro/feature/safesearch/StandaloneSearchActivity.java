/*
 * Entry activity for safe search, opened by the app shortcut and by search-bar launches. On
 * creation it shows the search fragment only when the feature is created and the license status is
 * 0. Otherwise it hands the launch to the widget provider's click handling and finishes at once. A
 * direct search-bar launch has its query saved to search history, both on creation and on each new
 * intent. New intents are also passed on to the search fragment.
 */
package com.lanretro.feature.safesearch;

import android.content.Intent;
import android.os.Bundle;

import com.lanretro.featurelib.Feature;
import com.pritario.feature.safesearch.SafeSearchAppWidgetProvider;
import com.lanretro.symlog.SymLogger;

/**
 * Standalone entry point for Safe Search.
 */
public class StandaloneSearchActivity extends BaseSearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SymLogger.debug("StandaloneSearch", "onCreate called");
        super.onCreate(savedInstanceState);

        Feature safeSearch = SafeSearchFactory.getInstance().getSafeSearchFeature(
                getApplicationContext());
        // Status 0 is the only value treated as licensed; any other status leads to the fallback
        // branch.
        int safeSearchLicense = SafeSearchFactory.getInstance()
                .getSafeSearchLicense(getApplicationContext()).getStatus();

        boolean isSafeSearchEnabled =
                safeSearch.isCreated() && safeSearchLicense == 0;

        if (isSafeSearchEnabled) {
            handleSearchIntent(getIntent());
            createSearchFragment();
        } else {
            SafeSearchAppWidgetProvider safeSearchAppWidgetProvider =
                    new SafeSearchAppWidgetProvider();
            // Without a created feature and a valid license, the widget provider handles the
            // launch and this activity closes without showing search.
            safeSearchAppWidgetProvider.handleWidgetClick(getApplicationContext());
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        SymLogger.debug("StandaloneSearch", "Received new intent");
        handleSearchIntent(newIntent);
        // searchFragment is set by createSearchFragment, which runs only on the enabled branch of
        // onCreate.
        searchFragment.handleNewIntent(newIntent);
    }

    /**
     * Stores the search string of a direct search bar launch in the search history.
     */
    private void handleSearchIntent(Intent incomingIntent) {
        // A missing intent, missing extras or any other launch_location leaves the history
        // untouched. SEARCH_STRING is passed to saveQuery exactly as read, even when it is null.
        if (incomingIntent != null) {
            Bundle intentExtras = incomingIntent.getExtras();
            if (intentExtras != null) {
                String launchLocation = intentExtras.getString("launch_location");
                if ("SearchbarDirect".equals(launchLocation)) {
                    String searchString = intentExtras.getString("SEARCH_STRING");

                    SearchHistoryStore searchHistoryDbHelper =
                            new SearchHistoryStore(getApplicationContext());
                    searchHistoryDbHelper.saveQuery(searchString);
                }
            }

        }
    }


}
