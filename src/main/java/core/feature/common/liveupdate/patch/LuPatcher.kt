package core.feature.common.liveupdate.patch

import android.content.Context
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.featurelib.LiveUpdateComponent
import com.lanretro.featurelib.LiveUpdateListener

/**
 * Program B's live update of the scan engine's components (its definitions and its configuration),
 * run by the threat scanner's live-update runner (program A's, ThreatScanner.getLuPatcher): LiveUpdate
 * fetches each component from the live-update server (liveupdate.ServerAddress), and the scanner
 * applies the downloaded patch. [options] are LiveUpdate's "lu.settings.*" values. Runs on the main
 * thread.
 */
class LuPatcher(private val context: Context) {

    var options: Map<String, String> = emptyMap()

    private var cancelled = false

    fun runLiveUpdate(listener: LuCallbacks.Listener) {
        cancelled = false
        listener.onStart()
        runner().run(HashMap(options), object : LiveUpdateListener {
            override fun onProgress(percent: Int) = listener.onProgress(percent)

            override fun onFinished(lastStatus: String?, components: List<LiveUpdateComponent>) {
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
        runner().cancel()
    }

    private fun runner() = ThreatScanner.getInstance().apply { initialize(context) }.luPatcher

    private fun propertiesOf(component: LiveUpdateComponent): Map<String, String?> = mapOf(
        "lu.registration.component_product_name" to component.productName,
        "lu.registration.component_product_description" to component.productDescription,
        "lu.registration.component_product_language" to component.productLanguage,
        "lu.observer.component_version" to component.version
    )
}
