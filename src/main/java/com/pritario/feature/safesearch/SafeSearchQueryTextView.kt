/*
 * An autocomplete text field that fetches search suggestions and shows them in its dropdown.
 * requestSuggestions records the query and passes this view as the SuggestionListener to the
 * engine's suggestion source. The source answers through onSuggestCompleted or onSuggestFailed.
 * Only an answer for the most recently requested query updates the adapter, and the suggestion
 * source is looked up once and then reused.
 */
package com.pritario.feature.safesearch

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView


import com.lanretro.symlog.Logger

import java.util.Locale

class SafeSearchQueryTextView : AppCompatAutoCompleteTextView, SuggestionListener {
    /**
     * This context is kept so requestSuggestions can reach the application context when it looks
     * up the provider.
     */
    private val context: Context

    // Declare the types for each variable but don't initialize them
    private var lastSuggestion: SearchEngine.Suggestion?

    internal var suggestionAdapter: SuggestionAdapter?

    private var pendingQuery: String?

    override fun onSuggestCompleted(searchText: String, suggestions: List<String>) {
        Logger.log(TAG, "onSuggestCompleted called")
        // Answers for older queries are dropped: if "ca" is requested and then "cat", a late
        // answer for "ca" no longer matches pendingQuery and changes nothing.
        if (searchText == pendingQuery) {
            // suggestionAdapter is internal and left null by every constructor, so module code
            // must assign it. When there is no adapter, or the list is empty, the dropdown is
            // closed instead.
            if (suggestionAdapter != null && suggestions.isNotEmpty()) {
                suggestionAdapter!!.suggestionList = suggestions.toMutableList()
                // The new list is filtered against the field's current text, lowercased with
                // Locale.US.
                suggestionAdapter!!.filter.filter(text.toString().lowercase(Locale.US))
            } else {
                dismissDropDown()
            }
        }
    }

    override fun onSuggestFailed(searchText: String) {
        Logger.log(TAG, "onSuggestFailed called")
        // Any failure closes the dropdown, without comparing searchText to pendingQuery.
        dismissDropDown()
    }

    constructor(context: Context) : super(context) {
        this.context = context
        suggestionAdapter = null
        lastSuggestion = null
        pendingQuery = null
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        suggestionAdapter = null
        lastSuggestion = null
        pendingQuery = null
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.context = context
        suggestionAdapter = null
        lastSuggestion = null
        pendingQuery = null
    }

    /**
     * The suggestion source of the running request; null before the first one.
     */
    val suggestion: SearchEngine.Suggestion?
        get() = lastSuggestion

    /**
     * Fetches the suggestions for the query; only the latest query's answer is shown.
     */
    fun requestSuggestions(query: String) {
        pendingQuery = query
        // The first call gets the source from SafeSearchProvider's engine; later calls reuse the
        // cached lastSuggestion.
        val engineSuggestion = lastSuggestion
            ?: SafeSearchProvider.provide(context.applicationContext).searchEngine.suggestion
        lastSuggestion = engineSuggestion
        engineSuggestion.requestSuggestions(query, this)
    }

    companion object QueryTextViewCompanion {
        private const val DEFAULT_VALUE: Int = 0
        private const val TAG: String = "SafeSearchQueryTextView"
    }
}
