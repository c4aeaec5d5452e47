package common.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pritario.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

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
    suspend fun <T> awaitValue(liveData: LiveData<T>): T = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T) {
                    liveData.removeObserver(this)
                    if (cont.isActive) cont.resume(value)
                }
            }
            liveData.observeForever(observer)
            cont.invokeOnCancellation { Dispatchers.Main.dispatch(cont.context, Runnable { liveData.removeObserver(observer) }) }
        }
    }
}
