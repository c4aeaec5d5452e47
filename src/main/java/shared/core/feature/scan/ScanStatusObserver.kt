package shared.core.feature.scan

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.pritario.feature.security.ScanStatus
import com.pritario.feature.security.ScanningFragment
import com.reliancejio.mobilesecurity.R

/**
 * Follows the scan on the scanning screen: while it runs, its progress and the app being scanned
 * are shown; once the scan it saw running has finished, the screen goes back.
 */
class ScanStatusObserver(private val fragment: ScanningFragment) : Observer<ScanStatus> {

    private var scanning = false

    override fun onChanged(value: ScanStatus) {
        when (value) {
            ScanStatus.SCANNING -> {
                scanning = true
                fragment.requireView().findViewById<TextView>(R.id.main_scan_status).text =
                    fragment.getString(R.string.scan_initializing_desc)
                ScanningFragment.observeScanProgress(fragment, true)
            }
            ScanStatus.SCAN_FINISHED -> {
                ScanningFragment.observeScanProgress(fragment, false)
                if (scanning) {
                    scanning = false
                    fragment.findNavController().navigateUp()
                }
            }
            ScanStatus.NEVER_RUN -> {
            }
        }
    }
}
