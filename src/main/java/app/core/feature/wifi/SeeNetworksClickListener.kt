package app.core.feature.wifi

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.lanretro.symlog.Logger
import com.pritario.feature.wifisecurity.WifiMainFragment

/**
 * The Wi-Fi screen's "see available networks" (or "leave network") button: opens the system's
 * Wi-Fi settings. Written from its caller.
 */
class SeeNetworksClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Logger.error("WifiMainFragment", "WifiSettings activity not found")
        }
    }
}
