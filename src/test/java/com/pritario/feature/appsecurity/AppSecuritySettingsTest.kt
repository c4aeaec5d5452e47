package com.pritario.feature.appsecurity

import android.app.admin.DevicePolicyManager
import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.feature.security.common.SettingsStore

/**
 * App security's settings (its feature's Settings entry point): the toggles change the scans'
 * settings, ransomware protection's setup asks for device admin; an unpaid install has the
 * settings hidden.
 */
@RunWith(RobolectricTestRunner::class)
class AppSecuritySettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openSettings(): AppSecuritySettingsFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val fragment = AppSecuritySettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** The settings' tiles as their list binds them, by title. */
    private fun tiles(fragment: AppSecuritySettingsFragment): Map<String, TileSpec2> {
        val list = fragment.requireView().findViewById<CardListSpec2>(R.id.card_tile_list).recyclerView
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).associate { i ->
            val holder = adapter.onCreateViewHolder(list, 0)
            adapter.onBindViewHolder(holder, i)
            val tile = holder.itemView as TileSpec2
            tile.findViewById<TextView>(R.id.naw_tile_title).text.toString() to tile
        }
    }

    private fun TileSpec2.toggle() = findViewById<Switch>(R.id.naw_tile_switch).performClick()

    @Test
    fun anUnpaidInstallHasTheSettingsHidden() {
        val fragment = openSettings()
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.app_security_settings_fragment).visibility)
    }

    @Test
    fun theTogglesChangeTheScansAndRansomwareSetupAsksForDeviceAdmin() {
        val scanner = ThreatScanner.getInstance()
        scanner.initialize(app)
        scanner.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", "com.example.preloaded")
            put("threatType", ThreatScanner.ThreatType.InstalledSystemApp.name)
        })
        scanner.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", "com.example.notes")
            put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name)
        })
        val fragment = openSettings()
        val tiles = tiles(fragment)
        val store = SettingsStore(app)

        assertFalse(store.isSmartScanEnabled())
        tiles.getValue(app.getString(R.string.smart_scan_title)).toggle()
        assertTrue(store.isSmartScanEnabled())

        // system apps in, then out again: the system apps' results go, the others stay
        val systemApps = tiles.getValue(app.getString(R.string.scan_system_apps))
        systemApps.toggle()
        assertTrue(store.isSystemAppScanEnabled())
        assertTrue(scanner.preinstalledAppScanEnabled)
        systemApps.toggle()
        assertFalse(store.isSystemAppScanEnabled())
        assertEquals(2, scanner.getTrustState("com.example.notes"))
        assertEquals(0, scanner.getTrustState("com.example.preloaded"))

        tiles.getValue(app.getString(R.string.ongoing_notification)).toggle()
        assertTrue(app.getSharedPreferences("notification", 0).getBoolean("notification_settings", false))

        // the app is no device admin yet: ransomware protection offers its setup
        val ransomware = tiles.getValue(app.getString(R.string.am_enable_ransomware_protection))
        ransomware.findViewById<Button>(R.id.naw_tile_button).performClick()
        val request = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.action)
    }

    @Test
    fun theSdCardScanStaysOffWithoutStorageAccess() {
        val fragment = openSettings()
        val sdCard = tiles(fragment).getValue(app.getString(R.string.antimalware_scan_sdcard))
        val switch = sdCard.findViewById<Switch>(R.id.naw_tile_switch)
        assertTrue(switch.isChecked)
        switch.performClick() // off
        assertFalse(SettingsStore(app).isSdCardScanEnabled())
        switch.performClick() // on again: no all-files access and no screen to grant it
        assertFalse(switch.isChecked)
        assertFalse(SettingsStore(app).isSdCardScanEnabled())
        assertEquals(app.getString(R.string.manage_external_storage_settings_not_found), ShadowToast.getTextOfLatestToast())
    }
}
