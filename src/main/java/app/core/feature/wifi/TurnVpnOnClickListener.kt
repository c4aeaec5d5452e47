package app.core.feature.wifi

import android.view.View
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.pritario.feature.wifisecurity.WifiUtils

/** The Wi-Fi screen's VPN button: opens the VPN feature, as the alerts' VPN button does. Written from its caller. */
class TurnVpnOnClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        WifiUtils().handleThreatButtonClick("WifiMainFragment", fragment.requireContext(), view, fragment.vpnReferralInfo)
    }
}
