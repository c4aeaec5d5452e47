package com.pritario.feature.safesearch

import androidx.appcompat.app.AppCompatActivity
import com.reliancejio.mobilesecurity.R

/**
 * Base of the safe search screens: shows the search fragment, which reads this activity's intent.
 */
open class BaseSearchActivity : AppCompatActivity() {

    protected fun setupSearchFragment() {
        setContentView(R.layout.activity_search)
        supportActionBar?.hide()
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_container, SearchFragment())
            .commit()
    }
}
