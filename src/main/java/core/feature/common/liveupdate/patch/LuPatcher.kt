package core.feature.common.liveupdate.patch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.featurelib.LiveUpdateComponent
import com.lanretro.featurelib.LiveUpdateListener
import com.lanretro.featurelib.LiveUpdateRunner
import com.lanretro.featurelib.PatchResultListener
import java.util.Deque

/**
 * Program B's live update of the scan engine's components (its definitions and its configuration):
 * LiveUpdate fetches each component the threat scanner registers from the live-update server
 * (liveupdate.ServerAddress), and the scanner applies the downloaded patch. [options] are
 * LiveUpdate's "lu.settings.*" values. Runs on the main thread.
 */
class LuPatcher(context: Context) : LiveUpdateRunner(context) {

    var options: Map<String, String> = emptyMap()

    private var queue: Deque<HashMap<String, String>>? = null

    private var cancelled = false

    fun runLiveUpdate(listener: LuCallbacks.Listener) {
        cancelled = false
        listener.onStart()
        run(HashMap(options), object : LiveUpdateListener {
            override fun onProgress(percent: Int) = listener.onProgress(percent)

            override fun onFinished(lastStatus: String?, components: List<LiveUpdateComponent>) {
                queue = null
                listener.onStatusChanged(
                    if (cancelled) "lu.observer.status.liveupdate_cancelled" else lastStatus,
                    // LiveUpdate downloads each patch once, with no retries
                    components.map { LuCallbacks.Component(propertiesOf(it), 0L) }
                )
            }
        })
    }

    /**
     * The component being downloaded is finished; no further component is updated.
     */
    fun cancel() {
        cancelled = true
        queue?.clear()
    }

    override fun getPatchQueue(): Deque<HashMap<String, String>> =
        ThreatScanner.getInstance().registeredComponents.apply {
            forEach {
                it["lu.registration.component_product_description"] = it["lu.registration.component_product_name"]
                it["lu.registration.component_need_upgrade"] = "true"
            }
            queue = this
        }

    override fun patchComponent(component: LiveUpdateComponent, patchFinishCbk: PatchResultListener) {
        if (!component.isReadyToApply) {
            patchFinishCbk.onPatchResult("lu.observer.status.liveupdate_complete")
            return
        }
        // The scanner reports the patch's result as state 5; status 2 is a component it failed to
        // apply
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ct: Context, intent: Intent) {
                val info = intent.getBundleExtra("threatScanner.intent.extra.info")
                if (info == null || info.getInt("threatScanner.intent.extra.state") != 5) {
                    return
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                patchFinishCbk.onPatchResult(
                    if (info.getInt("threatScanner.intent.extra.param_patch_status_code") == 2) {
                        "lu.observer.status.error_apply.patch.failure"
                    } else {
                        "lu.observer.status.liveupdate_complete"
                    }
                )
            }
        }, IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"))
        ThreatScanner.getInstance().applyUpdatePatch(component.productName, component.downloadSize, component.patchFolder)
    }

    private fun propertiesOf(component: LiveUpdateComponent): Map<String, String?> = mapOf(
        "lu.registration.component_product_name" to component.productName,
        "lu.registration.component_product_description" to component.productDescription,
        "lu.registration.component_product_language" to component.productLanguage,
        "lu.observer.component_version" to component.version
    )
}
