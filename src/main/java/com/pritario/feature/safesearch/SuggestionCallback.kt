package com.pritario.feature.safesearch

/**
 * A suggestion picked on the search screen is searched at once.
 */
class SuggestionCallback(private val fragment: SearchFragment) {
    fun onSuggestionSelected(suggestion: String) {
        SearchHistoryStore(fragment.requireContext().applicationContext).saveSearch(suggestion)
        fragment.hideKeyboard()
        fragment.performSearch(suggestion)
    }
}
