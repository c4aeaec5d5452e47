/*
 * Defines what a search engine supplies: whether a URL is one of its searches, a search URL for a
 * query and launch location, and a Suggestion. Suggestion fetches query completions over HTTP with
 * Volley and leaves URL building and response parsing to subclasses.
 */
package com.pritario.feature.safesearch

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

abstract class SearchEngine(context: Context) {

    open abstract class Suggestion(context: Context) {
        /**
         * Built on first use: a disk cache of 5 * 1024 * 1024 = 5,242,880 bytes under the app
         * cache's volley folder, and a single network thread, so this Suggestion's requests run
         * one at a time.
         */
        val requestQueue: RequestQueue by lazy {
            val cacheDir = File(context.cacheDir, "volley")
            RequestQueue(
                DiskBasedCache(cacheDir, 5 * 1024 * 1024),
                BasicNetwork(HurlStack()),
                1
            )
        }

        internal open abstract fun buildSuggestionUrl(query: String): String
        internal open abstract fun parseSuggestions(response: String): List<String>

        /**
         * Sends the suggestion request for the query; the listener gets the parsed suggestions or
         * the failure.
         */
        fun requestSuggestions(query: String, listener: SuggestionListener) {
            val request = StringRequest(
                Request.Method.GET, buildSuggestionUrl(query),
                { response ->
                    try {
                        // Any exception, whether from the parser or from the listener's completion
                        // callback, becomes onSuggestFailed for the same query.
                        listener.onSuggestCompleted(query, parseSuggestions(response))
                    } catch (e: Exception) {
                        listener.onSuggestFailed(query)
                    }
                },
                { listener.onSuggestFailed(query) })
            // The shared tag lets Volley's cancelAll remove all suggestion requests together.
            // start runs before add, so the dispatchers are running when the request is queued.
            request.tag = REQUEST_TAG
            requestQueue.start()
            requestQueue.add(request)
        }

        companion object
    }

    open abstract val suggestion: Suggestion
    internal open abstract fun isSearchUrl(url: String): Boolean
    internal open abstract fun buildSearchUrl(query:String, launchLocation: String): String

    companion object {
        const val REQUEST_TAG = "tag_suggestion_request"
    }
}
