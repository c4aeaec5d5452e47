package common.app.main.home

import androidx.lifecycle.Observer
import com.pritario.n360.home.HomeFragment

/**
 * Re-evaluates whether pull-to-scan is allowed as the scan progresses.
 */
class ScanFlagObserver(private val fragment: HomeFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.updatePullLayoutEnabled()
    }
}
