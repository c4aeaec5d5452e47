package com.pritario.feature.wifisecurity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.appcore.wifi.network.NetworkTrustStore
import com.pritario.feature.common.WifiScanResult
import com.pritario.n360.MainActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Program B's Wi-Fi result screen (WifiMainFragment), opened as home's Wi-Fi card opens it: the
 * feature's graph `nav_graph_wifisecurity` in MainActivity. It shows the connected network's last
 * scan result; the first time it opens the location setup promo.
 */
@RunWith(RobolectricTestRunner::class)
class WifiMainFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun connectToCafe() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Cafe")
        shadowOf(info).setBSSID("00:11:22:33:44:55")
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun openWifiCard(): androidx.fragment.app.Fragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.nav_graph_wifisecurity)
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun text(fragment: androidx.fragment.app.Fragment, id: Int) =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun promoSeen() = app.getSharedPreferences("preference_wifi_utils", Context.MODE_PRIVATE).edit()
        .putBoolean("key_setup_promo_show", true).commit()

    @Test
    fun aCompromisedNetworkShowsItsThreats() {
        promoSeen()
        NetworkTrustStore().saveScanResult(app, WifiScanResult("Cafe", "00:11:22:33:44:55", 2, listOf(5), listOf()))

        val screen = openWifiCard() as WifiMainFragment
        assertEquals("Cafe", text(screen, R.id.wifiSecurityWifiName))
        assertEquals(app.getString(R.string.text_compromised_wifi_network), text(screen, R.id.wifiSecurityProtectionState))
        // the unpaid install has no VPN: the description says so, and the first button leaves the network
        assertEquals(app.getString(R.string.compromised_wifi_network_no_vpn_entitlement_desc),
            text(screen, R.id.wifisecurityStateDescription))
        assertEquals(app.getString(R.string.leave_network_button_text), text(screen, R.id.wifiActionBtn1))

        // "show more" names the threat the scan found (ARP spoofing)
        screen.requireView().findViewById<TextView>(R.id.txtShowMore).performClick()
        assertTrue(text(screen, R.id.wifisecurityStateDescription).contains(app.getString(R.string.threat_arp_spoofing_desc)))
    }

    @Test
    fun anOpenNetworkCanBeTrusted() {
        promoSeen()
        NetworkTrustStore().saveScanResult(app, WifiScanResult("Cafe", "00:11:22:33:44:55", 1, listOf(), listOf(0)))

        val screen = openWifiCard() as WifiMainFragment
        assertEquals(app.getString(R.string.text_unsecure_wifi_network), text(screen, R.id.wifiSecurityProtectionState))
        val trust = screen.requireView().findViewById<TextView>(R.id.wifiActionBtn2)
        assertEquals(View.VISIBLE, trust.visibility)
        trust.performClick()
        assertTrue(NetworkTrustStore().isTrustedNetwork(app, "Cafe"))
        assertEquals(app.getString(R.string.trusted_network_title), text(screen, R.id.wifiSecurityProtectionState))
        assertEquals(app.getString(R.string.text_untrust_network), trust.text.toString())
    }

    /** Its setup button asks for the location, fine together with coarse as Android 12 on requires. */
    @Test
    fun theFirstOpeningShowsTheLocationSetupPromoWhichAsksForTheLocation() {
        val screen = openWifiCard()
        assertTrue(screen is SetupWiFiPromoFragment)
        val main = screen.requireActivity()
        screen.requireView().findViewById<View>(R.id.primary_btn).performClick()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    /**
     * With the location granted while in use, the setup card's button asks for it all the time,
     * alone and under the code 99 the screen reads; with that granted too the card's row goes.
     */
    @Test
    fun theSetupCardAsksForTheLocationAllTheTime() {
        promoSeen()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = openWifiCard()
        val row = screen.requireView().findViewById<View>(R.id.wifisecuritySetupCardLocationPermission)
        assertTrue(row.isShown)
        screen.requireView().findViewById<View>(R.id.wifisecuritySetupCardLocationPermissionButton).performClick()
        val main = screen.requireActivity()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), request.requestedPermissions.toList())
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions!!.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        // a refusal reaches the screen's code-99 branch, which logs it
        ShadowLog.setLoggable("SymantecLog", android.util.Log.DEBUG)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(ShadowLog.getLogsForTag("WifiMainFragment").any { it.msg.startsWith("All time location permission is not granted") })

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertFalse(openWifiCard().requireView().findViewById<View>(R.id.wifisecuritySetupCardLocationPermission).isShown)
    }
}
