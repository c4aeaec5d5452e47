package app.platform.feature.security.web

import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment

/**
 * The browser list shows its browsers as protected once web protection's setup is done. Written
 * from BrowserItemsFragment.
 */
class SetupObserver(private val fragment: BrowserItemsFragment) : Observer<Setup> {
    override fun onChanged(value: Setup) {
        fragment.isProtectionActive = value == Setup.DONE
        fragment.refreshBrowserItems()
    }
}
