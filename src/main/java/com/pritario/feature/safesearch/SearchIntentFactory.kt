package com.pritario.feature.safesearch

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the safe search screen (StandaloneSearchActivity), telling it where
 * the search was started from ("launch_location": Widget, SearchbarDirect, Shortcut...).
 */
class SearchIntentFactory {

    fun createSearchIntent(context: Context, launchLocation: String): Intent {
        val intent = Intent()
        intent.setClassName(context, "com.pritario.feature.safesearch.StandaloneSearchActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("launch_location", launchLocation)
        return intent
    }
}
