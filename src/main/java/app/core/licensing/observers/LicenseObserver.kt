package app.core.licensing.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanretro.nlt.License
import com.pritario.feature.reportcard.ReportCardData
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The report card's licence event: the product's state and SKU from the first licence value, then
 * it stops observing (a continuation resumes once).
 */
internal class LicenseObserver(
    private val owner: LiveData<License?>,
    private val event: JSONObject,
    private val cont: Continuation<JSONObject>,
    private val data: ReportCardData
) : Observer<License?> {
    override fun onChanged(value: License?) {
        owner.removeObserver(this)
        event.put("event_name", "license_usage")
        event.put("event_version", 1)
        event.put("event_time", data.dateFormat.format(data.creationDate))
        event.put("product_state", value?.productState?.name ?: "")
        event.put("sku", value?.product?.sku ?: "")
        cont.resume(event)
    }
}
