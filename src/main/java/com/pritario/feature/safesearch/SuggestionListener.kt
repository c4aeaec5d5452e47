package com.pritario.feature.safesearch

/**
 * Receives the suggestions fetched for a search text.
 */
interface SuggestionListener {
    fun onSuggestCompleted(searchText: String, suggestions: List<String>)

    fun onSuggestFailed(searchText: String)
}
