package common.app.main.home

import androidx.lifecycle.Observer
import com.pritario.feature.security.ScanStatus
import com.pritario.n360.home.HomeFragment

/**
 * Keeps the home fragment's scan status. NEVER_RUN leaves it as it is (SCAN_FINISHED at first), so
 * the dashboard shows before any scan has run.
 */
class ScanStatusObserver(private val fragment: HomeFragment) : Observer<ScanStatus> {
    override fun onChanged(value: ScanStatus) {
        if (value != ScanStatus.NEVER_RUN) {
            fragment.scanStatus = value
        }
        fragment.updatePullLayoutEnabled()
    }
}
