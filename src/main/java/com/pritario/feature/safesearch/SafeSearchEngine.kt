package com.pritario.feature.safesearch

import android.content.Context
import com.lanretro.propertymanager.PropertyManager
import org.json.JSONArray
import java.net.URLEncoder

/**
 * The safe search engine: results come from the safe search server ("safesearch.search.url" in
 * the properties), suggestions from its suggest address ("safesearch.suggest.url"), which answers
 * in the OpenSearch form ["query", ["suggestion", ...]].
 */
open class SafeSearchEngine(context: Context) : SearchEngine(context) {

    override val suggestion: Suggestion = SafeSuggestion(context)

    override fun isSearchUrl(url: String): Boolean = url.startsWith(searchUrl())

    override fun buildSearchUrl(query: String, launchLocation: String): String =
        searchUrl() + "?q=" + URLEncoder.encode(query, "UTF-8") +
            "&src=" + URLEncoder.encode(launchLocation, "UTF-8")

    class SafeSuggestion(context: Context) : Suggestion(context) {
        override fun buildSuggestionUrl(query: String): String =
            property("safesearch.suggest.url", DEFAULT_SUGGEST_URL) + "?q=" + URLEncoder.encode(query, "UTF-8")

        override fun parseSuggestions(response: String): List<String> {
            val array = JSONArray(response)
            if (array.length() < 2) {
                return emptyList()
            }
            val items = array.getJSONArray(1)
            return (0 until items.length()).map { items.getString(it) }
        }
    }

    companion object {
        private const val DEFAULT_SEARCH_URL = "https://safesearch.example/search"
        private const val DEFAULT_SUGGEST_URL = "https://safesearch.example/suggest"

        private fun searchUrl(): String = property("safesearch.search.url", DEFAULT_SEARCH_URL)

        private fun property(key: String, fallback: String): String =
            PropertyManager.getProperty(key) ?: fallback
    }
}
