/*
 * Hosts the standalone search screen. It sends the user back to the app launcher when the feature
 * is not entitled, and otherwise sets up the search fragment. onNewIntent replaces the stored
 * intent, so the next onResume reads the newest extras.
 */
package com.pritario.feature.safesearch

import android.content.Intent
import com.lanretro.symlog.Logger

class StandaloneSearchActivity : BaseSearchActivity() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logger.log(TAG, "Received new intent")
        setIntent(intent)
    }

    override fun onResume() {
        Logger.log(TAG, "onResume called")
        super.onResume()

        // only the first entitlement state lets the feature run
        if (SafeSearchProvider.getEntitlement(this)?.ordinal != 0) {
            Logger.log(
                TAG,
                "Feature is not enabled. Redirecting to launcher activity."
            )

            val launchIntent = SafeSearchProvider.getPackageManager(this)
                .getLaunchIntentForPackage(packageName)
            // The new-task and clear-task flags start the launcher activity in a fresh task with
            // the existing activities removed.
            launchIntent?.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(launchIntent)
            finish()
        } else {
            // read intent parameters
            val intent = intent
            val extras = intent?.extras
            if (extras != null) {
                val launchLocation =
                    extras.getString("launch_location")
                if (launchLocation != null) {
                    if ("SearchbarDirect" == launchLocation) {
                        // Search text is passed along with the launch
                        val searchString: String? = extras.getString("SEARCH_STRING")
                        val searchHelper = SearchHistoryStore(applicationContext)
                        // A SearchbarDirect launch must carry SEARCH_STRING; the assertion throws
                        // if it is absent.
                        searchHelper.saveSearch(searchString!!)
                    }
                }
            }
            setupSearchFragment()
        }
    }

    companion object {
        private const val TAG = "StandaloneSearch"
    }
}
