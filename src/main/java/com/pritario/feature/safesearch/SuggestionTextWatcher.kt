package com.pritario.feature.safesearch

import android.text.Editable
import android.text.TextWatcher

/**
 * Asks for suggestions as the query is typed; an empty query closes the list.
 */
class SuggestionTextWatcher(private val queryTextView: SafeSearchQueryTextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val query = s.toString().trim()
        if (query.isEmpty()) {
            queryTextView.dismissDropDown()
        } else {
            queryTextView.requestSuggestions(query)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
