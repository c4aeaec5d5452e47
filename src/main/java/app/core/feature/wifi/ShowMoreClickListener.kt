package app.core.feature.wifi

import android.view.View
import android.widget.TextView
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.reliancejio.mobilesecurity.R
import platform.sdk.security.wifi.AppServices

/**
 * The Wi-Fi screen's "show more" link (a compromised network): adds the description of each
 * threat the last scan found (the screen's threat descriptions by code) and hides the link.
 * Written from its caller.
 */
class ShowMoreClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val result = AppServices.wifiNetworkStore(fragment.requireContext()).lastScanResult() ?: return
        val description = fragment.requireView().findViewById<TextView>(R.id.wifisecurityStateDescription)
        val text = StringBuilder(description.text)
        for (threat in result.threatTypes()) {
            val resId = fragment.pendingCounts.get(threat)
            if (resId != 0) {
                text.append("\n\n").append(fragment.getString(resId))
            }
        }
        description.text = text
        view.visibility = View.GONE
    }
}
