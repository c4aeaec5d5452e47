package com.lanretro.feature.safesearch;

import java.util.List;

/**
 * Receives the suggestions fetched for a query, or the failure.
 */
interface SuggestionCallback {

    void onSuggestions(List<String> suggestions);

    void onError();
}
