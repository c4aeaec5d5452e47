package com.pritario.feature.safesearch

import android.os.Bundle

/**
 * Full-screen safe search started from the safe search main screen.
 */
class MainUISearchActivity : BaseSearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSearchFragment()
    }
}
