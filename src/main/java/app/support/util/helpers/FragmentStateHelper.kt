package app.support.util.helpers

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState
import com.pritario.feature.security.ScanStatus

/**
 * Maps the threat scanner's state to the scan status a dashboard shows.
 */
object FragmentStateHelper {

    /**
     * A scan being stopped still counts as scanning; a stopped scan, like no scan running, counts
     * as finished.
     */
    @JvmStatic
    fun toScanStatus(state: ThreatScannerState?): ScanStatus = when (state) {
        ThreatScannerState.NEVER_RUN -> ScanStatus.NEVER_RUN
        ThreatScannerState.SCANNING, ThreatScannerState.STOPPING_SCAN -> ScanStatus.SCANNING
        else -> ScanStatus.SCAN_FINISHED
    }

    /** A fragment's arguments holding these key-value pairs. */
    @JvmStatic
    fun createArgs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
