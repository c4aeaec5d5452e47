package shared.mobile.feature.security;

import android.database.Cursor;

import androidx.annotation.Nullable;

/**
 * Takes the apps an app search found: a cursor of their ids, packages ("packageOrPath") and names
 * ("applicationName"), which then belongs to the receiver.
 */
public interface SearchResultsCallbacks {
    void onSearchResultsChanged(@Nullable Cursor searchResults);
}
