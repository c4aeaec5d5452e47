package com.pritario.feature.safesearch

import android.content.Context
import org.json.JSONArray

/**
 * The recent safe searches, newest first, at most [MAX_ENTRIES], kept in the app's preferences.
 */
class SearchHistoryStore(context: Context) {
    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun loadRecentSearches(): ArrayList<String> {
        val json = prefs.getString(KEY_HISTORY, null) ?: return ArrayList()
        val array = JSONArray(json)
        return ArrayList((0 until array.length()).map { array.getString(it) })
    }

    fun loadHistory(): ArrayList<String> = loadRecentSearches()

    /**
     * Puts the query first; an earlier entry of it is dropped.
     */
    fun saveSearch(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            return
        }
        val history = loadRecentSearches()
        history.remove(trimmed)
        history.add(0, trimmed)
        while (history.size > MAX_ENTRIES) {
            history.removeAt(history.size - 1)
        }
        prefs.edit().putString(KEY_HISTORY, JSONArray(history).toString()).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_HISTORY).apply()
    }

    companion object {
        private const val PREF_NAME = "safe_search_history"
        private const val KEY_HISTORY = "history"
        const val MAX_ENTRIES = 10
    }
}
