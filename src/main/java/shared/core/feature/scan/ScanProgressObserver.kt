package shared.core.feature.scan

import android.widget.TextView
import androidx.lifecycle.Observer
import com.pritario.feature.security.ScanningFragment
import com.reliancejio.mobilesecurity.R

/**
 * Shows the scan's progress, in percent, on the scanning screen.
 */
class ScanProgressObserver(private val fragment: ScanningFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.requireView().findViewById<TextView>(R.id.main_scan_progress).text = "$value%"
    }
}
