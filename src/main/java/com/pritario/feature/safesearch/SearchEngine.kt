/*
 * Defines what a search engine must provide: recognising its search URLs, building them from a
 * query and launch location, and giving suggestions. Suggestion subclasses build a query URL and
 * parse a response into strings, sharing a lazily created request queue.
 */
package com.pritario.feature.safesearch

import android.content.Context
import app.legacy.gamma.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

abstract class SearchEngine(context: Context) {

    open abstract class Suggestion(context: Context) {
        /**
         * Built on first use, with a 5 MiB disk cache in the app cache's volley folder.
         */
        protected val requestQueue: RequestQueue by lazy {
            val cacheDir = File(context.cacheDir, "volley")
            RequestQueue(
                DiskBasedCache(cacheDir, 5 * 1024 * 1024),
                BasicNetwork(HurlStack()),
                1
            )
        }

        internal open abstract fun buildSuggestionUrl(query: String): String
        internal open abstract fun parseSuggestions(response: String): List<String>

        companion object
    }

    open abstract val suggestion: Suggestion
    internal open abstract fun isSearchUrl(url: String): Boolean
    internal open abstract fun buildSearchUrl(query:String, launchLocation: String): String
}
