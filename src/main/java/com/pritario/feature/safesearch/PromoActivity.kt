package com.pritario.feature.safesearch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the safe search promo pages (setup in the browser, shortcut, search bar).
 */
class PromoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PromoViewPagerFragment())
                .commit()
        }
    }
}
