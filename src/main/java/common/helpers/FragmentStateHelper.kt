package common.helpers

import androidx.lifecycle.LiveData
import com.pritario.analytics.Analytics
import common.util.lifecycle.ext.awaitValue

/**
 * Written from its callers (com.pritario.n360.ProductInstanceHelper and
 * ProtectionReportSetupReportLog): waiting for a LiveData's value and sending an analytics event.
 */
object FragmentStateHelper {

    /** Sends [name] as an analytics event with no parameters. */
    fun trackEvent(analytics: Analytics, name: String) {
        analytics.trackEvent(name)
    }

    /** The first value [liveData] gives once observed (its current one when it has one). */
    suspend fun <T> awaitValue(liveData: LiveData<T>): T = liveData.awaitValue()
}
