package base.app.wifi.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.pritario.feature.wifisecurity.WifiUtils

/**
 * What the Wi-Fi scan needs to name the network: Wi-Fi connected, and from Android 8.1 on the
 * location permission and location turned on (setupState 1 when one is missing, 0 when set up).
 * Written from its callers.
 */
class LocationSetupChecker {

    /**
     * Also what the Wi-Fi screen shows: [permissionState] 0 denied, 1 while the app is in use, 2 all
     * the time; [sdkSupportLevel] 1 when the scan needs the location set up (Android 8.1 on), else 2.
     */
    class LocationSetupStatus(
        val isWifiConnected: Boolean,
        val setupState: Int,
        val isLocationServiceOn: Boolean = true,
        val permissionState: Int = 2,
        val sdkSupportLevel: Int = 2
    ) {
        val isWifiOn: Boolean
            get() = isWifiConnected
    }

    fun check(context: Context): LocationSetupStatus {
        val wifiConnected = WifiUtils().isWifiConnected(context)
        var setupState = 0
        if (WifiUtils().needsLocationSetup(context) &&
            (!hasLocationPermission(context) || !isLocationServiceEnabled(context))) {
            setupState = 1
        }
        return LocationSetupStatus(wifiConnected, setupState, isLocationServiceEnabled(context),
            permissionState(context), if (WifiUtils().needsLocationSetup(context)) 1 else 2)
    }

    /** The location permission the scan needs: fine location above Android 9, else coarse. */
    fun hasLocationPermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /** 0 denied, 1 granted while in use (no background location from Android 10 on), 2 all the time. */
    fun permissionState(context: Context): Int = when {
        !hasLocationPermission(context) -> 0
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.checkSelfPermission(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED -> 1
        else -> 2
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
