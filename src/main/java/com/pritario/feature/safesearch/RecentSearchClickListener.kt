package com.pritario.feature.safesearch

import android.view.View
import android.widget.AdapterView
import com.reliancejio.mobilesecurity.R

/**
 * Searches again for the picked recent search.
 */
class RecentSearchClickListener(private val fragment: SearchFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val query = parent.getItemAtPosition(position) as? String ?: return
        fragment.view?.findViewById<SafeSearchQueryTextView>(R.id.search_query_text_view)?.let {
            it.setText(query)
            it.dismissDropDown()
        }
        SearchHistoryStore(fragment.requireContext().applicationContext).saveSearch(query)
        fragment.performSearch(query)
    }
}
