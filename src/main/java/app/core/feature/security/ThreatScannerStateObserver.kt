package app.core.feature.security

import androidx.lifecycle.Observer
import com.pritario.feature.appsecurity.AppSecurityMainFragment

/**
 * The threat scanner's state as app security's feature reports it: a change (a scan done) shows the
 * main screen's cards again.
 */
class ThreatScannerStateObserver(private val fragment: AppSecurityMainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (fragment.view != null) {
            fragment.refreshDashboard()
        }
    }
}
