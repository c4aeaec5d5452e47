package app.core.features.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.lanretro.symlog.Logger

/** Follows the Wi-Fi networks the device joins and leaves, for the VPN feature's log. */
class WifiNetworkCallback(private val context: Context) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Logger.debug("WifiNetworkCallback", "wifi network available: $network")
    }

    override fun onLost(network: Network) {
        Logger.debug("WifiNetworkCallback", "wifi network lost: $network")
    }
}
