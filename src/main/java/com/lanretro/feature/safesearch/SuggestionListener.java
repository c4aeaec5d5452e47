package com.lanretro.feature.safesearch;

/**
 * A picked suggestion on the result screen: searched at once, or only put into the search bar.
 */
final class SuggestionListener implements SuggestionSelectionCallback {
    final SafeSearchResultActivity activity;

    SuggestionListener(SafeSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionSelected(String suggestion, Boolean startSearch) {
        activity.searchQueryView.dismissDropDown();
        if (Boolean.TRUE.equals(startSearch)) {
            activity.historyStore.saveQuery(suggestion);
            activity.hideKeyboard();
            activity.performSearch(suggestion);
        } else {
            activity.searchQueryView.setText(suggestion);
            activity.searchQueryView.setSelection(suggestion.length());
        }
    }
}
