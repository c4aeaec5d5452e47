package common.app.main.home

import androidx.lifecycle.Observer
import com.pritario.n360.home.HomeFragment

/**
 * Re-evaluates whether pull-to-scan is allowed when a scan has finished (its time is recorded).
 */
class ScanResultObserver(private val fragment: HomeFragment) : Observer<Long> {
    override fun onChanged(value: Long) {
        fragment.updatePullLayoutEnabled()
    }
}
