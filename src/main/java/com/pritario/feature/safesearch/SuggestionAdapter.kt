package com.pritario.feature.safesearch

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

/**
 * Dropdown of search suggestions: filtering keeps the suggestions that contain the typed text.
 */
open class SuggestionAdapter @JvmOverloads constructor(
    context: Context,
    resource: Int = android.R.layout.simple_dropdown_item_1line,
    textViewId: Int = android.R.id.text1
) : ArrayAdapter<String>(context, resource, textViewId) {

    var suggestionList: MutableList<String> = mutableListOf()

    private val suggestionFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString()?.lowercase(Locale.US) ?: ""
            val matches = suggestionList.filter { it.lowercase(Locale.US).contains(text) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            (results?.values as? List<String>)?.let { addAll(it) }
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = suggestionFilter
}
