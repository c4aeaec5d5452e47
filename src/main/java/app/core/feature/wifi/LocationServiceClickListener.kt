package app.core.feature.wifi

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.lanretro.symlog.Logger
import com.pritario.feature.wifisecurity.WifiMainFragment

/** The setup card's location button: opens the system's location settings. Written from its caller. */
class LocationServiceClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Logger.error("WifiMainFragment", "Location settings activity not found")
        }
    }
}
