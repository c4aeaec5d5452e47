package app.platform.feature.security.web

import androidx.collection.ArraySet
import androidx.lifecycle.Observer
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment

/**
 * The browser list follows the installed browsers that web protection supports. Written from
 * BrowserItemsFragment.
 */
class BrowserListObserver(private val fragment: BrowserItemsFragment) : Observer<ArraySet<String>> {
    override fun onChanged(value: ArraySet<String>) {
        fragment.browserPackages.clear()
        fragment.browserPackages.addAll(value)
        fragment.refreshBrowserItems()
    }
}
