package base.app.wifi.service

import android.content.Context
import com.pritario.feature.wifisecurity.WifiScanScheduler
import platform.sdk.security.wifi.AppServices
import java.util.TimerTask

/**
 * The foreground scan timer's task: each run asks the feature for a scan. Written from
 * WifiScanScheduler.
 */
internal class ForegroundScanTask(private val scheduler: WifiScanScheduler) : TimerTask() {
    override fun run() {
        val context: Context = scheduler.appContext
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            AppServices.wifiSecurityFeature(context)?.networkThreatScan(false)
        }
    }
}
