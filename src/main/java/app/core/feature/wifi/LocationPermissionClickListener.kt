package app.core.feature.wifi

import android.Manifest
import android.view.View
import base.app.wifi.util.LocationSetupChecker
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.pritario.feature.wifisecurity.WifiUtils

/**
 * The setup card's permission button: asks for the location permission the scan needs, or, with it
 * granted while in use (Android 10 on), for the location all the time alone under the code 99 that
 * [WifiMainFragment.onRequestPermissionsResult] reads. Written from its caller.
 */
class LocationPermissionClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (LocationSetupChecker().permissionState(fragment.requireContext()) == 1)
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 99)
        else WifiUtils().requestLocationPermission(fragment)
    }
}
