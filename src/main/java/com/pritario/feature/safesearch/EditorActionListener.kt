package com.pritario.feature.safesearch

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView

/**
 * The keyboard's search action: saves the query to the history and searches it.
 */
class EditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false
        }
        val query = view.text.toString().trim()
        if (query.isNotEmpty()) {
            (view as? AutoCompleteTextView)?.dismissDropDown()
            SearchHistoryStore(fragment.requireContext().applicationContext).saveSearch(query)
            fragment.hideKeyboard()
            fragment.performSearch(query)
        }
        return true
    }
}
