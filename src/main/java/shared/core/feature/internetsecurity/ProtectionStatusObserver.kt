package shared.core.feature.internetsecurity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pritario.feature.internetsecurity.InternetSecurityMainFragment
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment

/**
 * The main screen's browser list follows web protection's status: its browsers show as protected
 * while the status is on (0, or 3). Written from InternetSecurityMainFragment.
 */
class ProtectionStatusObserver(private val fragment: InternetSecurityMainFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val browserList = fragment.childFragmentManager.findFragmentByTag("browser_list_fragment") as? BrowserItemsFragment
            ?: return
        browserList.isWebProtectionEnabled = value == 0 || value == 3
        refresh(browserList)
    }

    companion object {
        /** Rebuilds the browser list's items and shows them, once its view exists. */
        internal fun refresh(browserList: BrowserItemsFragment) {
            val list = browserList.view as? RecyclerView ?: return
            browserList.refreshBrowserItems()
            list.adapter?.notifyDataSetChanged()
        }
    }
}
