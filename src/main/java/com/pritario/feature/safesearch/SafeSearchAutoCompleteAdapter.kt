package com.pritario.feature.safesearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Suggestion rows of the search screen; tapping a row searches it.
 */
class SafeSearchAutoCompleteAdapter(
    context: Context,
    resource: Int,
    private val textViewId: Int,
    private val callback: SuggestionCallback
) : SuggestionAdapter(context, resource, textViewId) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val suggestion = getItem(position) ?: return view
        view.findViewById<TextView>(textViewId)?.setOnClickListener {
            callback.onSuggestionSelected(suggestion)
        }
        return view
    }
}
