package shared.core.feature.internetsecurity

import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.feature.internetsecurity.InternetSecurityMainFragment
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment

/**
 * The main screen's browser list shows the browsers as active once web protection's setup is
 * done. Written from InternetSecurityMainFragment.
 */
class FeatureSetupObserver(private val fragment: InternetSecurityMainFragment) : Observer<Setup> {
    override fun onChanged(value: Setup) {
        val browserList = fragment.childFragmentManager.findFragmentByTag("browser_list_fragment") as? BrowserItemsFragment
            ?: return
        browserList.isProtectionActive = value == Setup.DONE
        ProtectionStatusObserver.refresh(browserList)
    }
}
