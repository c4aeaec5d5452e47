package com.lanretro.feature.safesearch;

/**
 * A picked suggestion: searched at once, or only put into the search field.
 */
final class SearchSuggestionListener implements SuggestionSelectionCallback {
    final SearchFragment fragment;

    SearchSuggestionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuggestionSelected(String suggestion, Boolean startSearch) {
        fragment.queryView.dismissDropDown();
        if (Boolean.TRUE.equals(startSearch)) {
            fragment.historyStore.saveQuery(suggestion);
            fragment.hideKeyboard();
            fragment.startSearch(suggestion);
        } else {
            fragment.queryView.setText(suggestion);
            fragment.queryView.setSelection(suggestion.length());
        }
    }
}
