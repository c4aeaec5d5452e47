package com.pritario.feature.safesearch

import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import java.util.Collections

/**
 * The supported browsers that are installed, loaded in the background from the app config.
 */
class BrowserComponentManager(val context: Context) {

    val installedSupportedBrowsers: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun isSupported(packageName: String): Boolean = installedSupportedBrowsers.contains(packageName)

    /**
     * Keeps the supported browsers of the list that are installed.
     */
    class BrowserLoadTask(
        private val browsers: List<String>,
        private val manager: BrowserComponentManager
    ) : AsyncTask<Void, Void, Set<String>>() {

        override fun doInBackground(vararg params: Void?): Set<String> {
            val packageManager = manager.context.packageManager
            return browsers.filter {
                try {
                    packageManager.getPackageInfo(it, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }.toSet()
        }

        override fun onPostExecute(result: Set<String>) {
            manager.installedSupportedBrowsers.addAll(result)
        }
    }
}
