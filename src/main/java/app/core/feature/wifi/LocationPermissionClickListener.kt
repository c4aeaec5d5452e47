package app.core.feature.wifi

import android.view.View
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.pritario.feature.wifisecurity.WifiUtils

/** The setup card's permission button: asks for the location permission the scan needs. Written from its caller. */
class LocationPermissionClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        WifiUtils().requestLocationPermission(fragment)
    }
}
