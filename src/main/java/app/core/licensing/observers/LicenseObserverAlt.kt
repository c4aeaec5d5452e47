package app.core.licensing.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanretro.nlt.License
import com.pritario.feature.reportcard.ReportCardData
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The report card's subscription event: whether the first licence value's subscription is active
 * and renews itself, then it stops observing (a continuation resumes once).
 */
internal class LicenseObserverAlt(
    private val owner: LiveData<License?>,
    private val event: JSONObject,
    private val cont: Continuation<JSONObject>,
    private val data: ReportCardData
) : Observer<License?> {
    override fun onChanged(value: License?) {
        owner.removeObserver(this)
        event.put("event_name", "subscription_usage")
        event.put("event_version", 1)
        event.put("event_time", data.dateFormat.format(data.creationDate))
        event.put("is_active", value?.subscription?.isActive ?: false)
        event.put("is_auto_renew", value?.flags?.isAutoRenew ?: false)
        cont.resume(event)
    }
}
