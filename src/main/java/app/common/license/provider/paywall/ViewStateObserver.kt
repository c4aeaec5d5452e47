package app.common.license.provider.paywall

import androidx.lifecycle.Observer
import com.pritario.licenseprovider.paywall.ui.PaywallFragment
import com.pritario.licenseprovider.paywall.ui.ViewStateEvent

/**
 * Written from its caller: hands the paywall's view state to its screen, offers to
 * onOfferingStateChanged and errors to onErrorReceived; an empty state (a sync follows) shows
 * nothing yet.
 */
class ViewStateObserver(private val fragment: PaywallFragment) : Observer<ViewStateEvent> {
    override fun onChanged(value: ViewStateEvent) {
        when (value) {
            is ViewStateEvent.Items -> fragment.onOfferingStateChanged(value.state)
            is ViewStateEvent.ErrorEvent -> fragment.onErrorReceived(value.error)
            is ViewStateEvent.Empty -> Unit
        }
    }
}
