package com.pritario.feature.safesearch

import android.content.Context


/**
 * A provider for SafeSearch feature related services.
 */
open class SearchProvider(private val context: Context) {

    /**
     * Created on first access and then reused; open so subclasses can supply another engine.
     */
    open val searchEngine: SearchEngine by lazy { SafeSearchEngine(context) }
}
