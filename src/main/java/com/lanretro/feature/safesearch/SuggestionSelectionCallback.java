/*
 * Receives a chosen suggestion and whether a search should start.
 */
package com.lanretro.feature.safesearch;

interface SuggestionSelectionCallback {

    void onSuggestionSelected(String suggestion, Boolean startSearch);

}
