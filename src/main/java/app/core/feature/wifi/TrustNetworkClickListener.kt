package app.core.feature.wifi

import android.view.View
import com.appcore.wifi.network.NetworkTrustStore
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.pritario.feature.wifisecurity.WifiUtils

/**
 * The Wi-Fi screen's trust button: trusts the connected network, or untrusts a trusted one, then
 * shows the screen and the feature's alert again. Written from its caller.
 */
class TrustNetworkClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val store = NetworkTrustStore()
        val ssid = store.currentSsid(context)
        if (store.isTrustedNetwork(context, ssid)) store.untrust(context, ssid) else store.trust(context, ssid)
        WifiUtils().refreshWifiState(context)
        fragment.refreshUi()
    }
}
