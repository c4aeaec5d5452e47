package com.pritario.feature.safesearch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Builds the intent that opens the safe search screen (StandaloneSearchActivity), telling it where
 * the search was started from ("launch_location": Widget, SearchbarDirect, Shortcut...). Both
 * programs place the widget; each declares its own search screen, so the one the running app
 * declares is opened.
 */
class SearchIntentFactory {

    fun createSearchIntent(context: Context, launchLocation: String): Intent {
        val intent = Intent()
        intent.setClassName(context, searchActivity(context))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("launch_location", launchLocation)
        return intent
    }

    private fun searchActivity(context: Context): String =
        try {
            context.packageManager.getActivityInfo(ComponentName(context, SEARCH_ACTIVITY), 0)
            SEARCH_ACTIVITY
        } catch (e: PackageManager.NameNotFoundException) {
            PROGRAM_A_SEARCH_ACTIVITY
        }

    private companion object {
        const val SEARCH_ACTIVITY = "com.pritario.feature.safesearch.StandaloneSearchActivity"
        const val PROGRAM_A_SEARCH_ACTIVITY = "com.lanretro.feature.safesearch.StandaloneSearchActivity"
    }
}
