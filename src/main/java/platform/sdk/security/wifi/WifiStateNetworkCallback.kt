package platform.sdk.security.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Scans again when a Wi-Fi network becomes available, and refreshes the feature's alert when it
 * is lost (the feature registers it for Wi-Fi transport). Written from its callers.
 */
class WifiStateNetworkCallback(context: Context) : ConnectivityManager.NetworkCallback() {
    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        handler.post { AppServices.wifiSecurityFeature(context)?.networkThreatScan(true) }
    }

    override fun onLost(network: Network) {
        handler.post { AppServices.wifiScanStateReceiver(context)?.refreshWifiAlert(context) }
    }
}
