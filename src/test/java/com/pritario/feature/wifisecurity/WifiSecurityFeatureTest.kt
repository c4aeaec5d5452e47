package com.pritario.feature.wifisecurity

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.appcore.wifi.network.NetworkTrustStore
import com.appcore.wifi.scan.NetworkScanJob
import com.appcore.wifi.scan.ScanJobResult
import com.appcore.wifi.scan.ScanResultHolder
import com.appcore.wifi.scan.WifiScanResultParser
import com.google.gson.JsonObject
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.pritario.n360.MainActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import platform.sdk.security.wifi.AppServices
import java.util.concurrent.TimeUnit

/**
 * Program B's Wi-Fi security: N360App creates the feature (`feature.configuration.wifi_security`);
 * unpaid it is not entitled, so it schedules no scan and drops a scan request. Behind that
 * check: the network scan job (what WifiScanWorker queues) through the threat scanner's Stapler,
 * its result parsed, kept and broadcast, and the feature's alert (asking for the location the scan
 * needs); a compromised network's threat alert, an open network's warning; the alerts' buttons;
 * the alert settings; the scan schedule's two modes.
 */
@RunWith(RobolectricTestRunner::class)
class WifiSecurityFeatureTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun feature() = AppServices.wifiSecurityFeature(app)!!

    @Before
    fun connectToAnOpenNetwork() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Cafe")
        shadowOf(info).setBSSID("00:11:22:33:44:55")
        shadowOf(info).setNetworkId(1)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun unpaidInstallSchedulesNoScanAndDropsAScanRequest() {
        val feature = feature()
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.entitlement.value)
        assertNull(feature.wifiScanScheduler)
        assertTrue(WifiUtils().isWifiConnected(app))

        feature.networkThreatScan(true)
        assertTrue(WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(WifiScanWorker::class.java.name).get().isEmpty())
    }

    @Test
    fun openNetworkScanIsUnsecureAndRaisesTheFeaturesAlert() {
        // The job WifiScanWorker queues for an open network (encryption 0).
        var finished: ScanResultHolder? = null
        val job = NetworkScanJob(app, 0, true, object : WifiScanWorker.ScanJobListener {
            override fun onJobFinished(jobName: String, scanResult: ScanResultHolder) {
                finished = scanResult
            }
        })
        assertTrue(ThreatScanner.getInstance().startScan(job))
        // Stapler takes the job after 300 ms without another.
        for (i in 0 until 200) {
            if (finished != null) break
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val result = finished as ScanJobResult
        assertEquals(1, result.resultCode)
        assertEquals(listOf(0), result.warnings)
        assertTrue(result.threats.isEmpty())

        // The feature's receiver turns the broadcast result into its alert.
        val receiver = WifiScanStateReceiver()
        AppServices.localBroadcastManager(app).registerReceiver(receiver, IntentFilter("WifiScanEnd"))
        val parser = WifiScanResultParser(app)
        parser.resultBuilder.result.resultCode = result.resultCode
        parser.resultBuilder.warnings.addAll(result.warnings)
        val scanResult = parser.parse(showMOT = true)
        assertEquals("Cafe", scanResult.ssid)
        assertEquals("00:11:22:33:44:55", scanResult.bssid)
        WifiUtils().broadcastScanResult(app, scanResult)
        shadowOf(Looper.getMainLooper()).idle()

        val alert = receiver.alertLevel.value
        assertTrue(alert is FeatureStatus.AlertLevel.MEDIUM)
        assertEquals("#UnsecureNetwork", alert!!.hashTags)
        assertEquals(FeatureStatus.Setup.DONE, receiver.setupStatus.value)
    }

    @Test
    fun aCompromisedNetworkOpensTheThreatAlertWhoseButtonLeavesTheNetwork() {
        val parser = WifiScanResultParser(app)
        parser.resultBuilder.result.resultCode = 2
        parser.resultBuilder.threats.add(5)
        parser.parse(showMOT = true)

        val alert = shadowOf(app).nextStartedActivity
        assertEquals(ThreatAlertDialogActivity::class.java.name, alert.component!!.className)
        val dialog = Robolectric.buildActivity(ThreatAlertDialogActivity::class.java, alert).setup().get()
        val popUp = dialog.findViewById<View>(R.id.wifi_threat_dialog)
        assertEquals(app.getString(R.string.ws_compromised_notification_title, "Cafe"),
            popUp.findViewById<TextView>(R.id.dialog_title).text.toString())
        // Unpaid, the VPN isn't entitled: no VPN button; leaving opens the Wi-Fi settings.
        assertEquals(View.GONE, popUp.findViewById<View>(R.id.vertical_button_1).visibility)
        popUp.findViewById<View>(R.id.vertical_button_2).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(dialog).nextStartedActivity.action)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun withoutTheLocationPermissionTheAlertAsksToFinishTheSetup() {
        val receiver = WifiScanStateReceiver()
        receiver.refreshWifiAlert(app)
        assertEquals("#WifiSetupIncomplete", receiver.alertLevel.value!!.hashTags)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        receiver.refreshWifiAlert(app)
        assertEquals("#SecureNetwork", receiver.alertLevel.value!!.hashTags)
    }

    @Test
    fun theAlertLevelHomeReadsBeforeTheLicenceAnswersFollowsTheScansOnceEntitled() {
        val level = feature().alertLevel!! // home reads it at its start
        level.observeForever { }
        feature().managedSettings.value = JsonObject().apply { addProperty("config", "enabled") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#WifiSetupIncomplete", level.value!!.hashTags)
    }

    @Test
    fun anOpenNetworkOpensTheWarningAlertWhichCanTrustTheNetwork() {
        val parser = WifiScanResultParser(app)
        parser.resultBuilder.result.resultCode = 1
        parser.resultBuilder.warnings.add(0)
        parser.parse(showMOT = true)

        val alert = shadowOf(app).nextStartedActivity
        assertEquals(WarningAlertDialogActivity::class.java.name, alert.component!!.className)
        val dialog = Robolectric.buildActivity(WarningAlertDialogActivity::class.java, alert).setup().get()
        val popUp = dialog.findViewById<View>(R.id.wifi_alert_dialog)
        assertEquals(app.getString(R.string.ws_unsecure_notification_title, "Cafe"),
            popUp.findViewById<TextView>(R.id.dialog_title).text.toString())
        // Unpaid, the VPN isn't entitled: the open network's text without the VPN.
        assertEquals(app.getString(R.string.wifi_alert_dialog_description_no_vpn_license),
            popUp.findViewById<TextView>(R.id.Dialog_description).text.toString())
        popUp.findViewById<View>(R.id.vertical_button_2).performClick()
        assertTrue(NetworkTrustStore().isTrusted(app, "Cafe"))
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun theAlertsButtonsTrustTheNetworkOrLeaveIt() {
        val receiver = WifiScanStateReceiver()
        NetworkTrustStore().saveScanResult(app, WifiScanResult("Cafe", "00:11:22:33:44:55", 1, listOf(), listOf(0)))
        receiver.refreshWifiAlert(app)
        assertEquals("#UnsecureNetwork", receiver.alertLevel.value!!.hashTags)

        // "Trust this network": the network's state is then trusted.
        TrustWifiNetworkBroadCast().onReceive(app, Intent().putExtra("is_suspicious", false))
        assertTrue(NetworkTrustStore().isTrusted(app, "Cafe"))
        receiver.refreshWifiAlert(app)
        assertEquals("#TrustedNetwork", receiver.alertLevel.value!!.hashTags)

        // "Leave network" on the compromised network's notification takes it away.
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.notify(app.packageName, 5005,
            NotificationCompat.Builder(app, "channel").setSmallIcon(android.R.drawable.stat_notify_error).build())
        LeaveNetworkBroadCast().onReceive(app, Intent().putExtra("threat_type", "THREAT"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun settingsTurnTheUnsecureAlertOffAndWithItTheSuspiciousOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = WifiSecuritySettingsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val rows = settings.requireView().findViewById<RecyclerView>(R.id.card_list)
        fun switch(row: Int) = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<Switch>(R.id.naw_tile_switch)
        assertTrue(switch(0).isChecked)
        assertTrue(switch(1).isEnabled)

        switch(0).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(AppServices.settings(app).isWarningAlertEnabled())
        assertFalse(switch(1).isEnabled)
    }

    @Test
    fun aThreatOnTheLastScanMovesTheBackgroundScansToTheIntensiveSchedule() {
        val workManager = WorkManager.getInstance(app)
        val scheduler = WifiScanScheduler(app)
        scheduler.startScheduling(foregroundMode = false)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { workManager.getWorkInfosByTag("FreqDefaultMode").get().size == 1 }

        scheduler.lastScanThreatDetected = true
        scheduler.updateScanSchedule()
        waitFor { workManager.getWorkInfosByTag("FreqIntensiveMode").get().size == 1 }
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag("FreqDefaultMode").get()[0].state)
        scheduler.stopScheduling()
    }

    @Test
    fun backgroundScansAskedForAgainKeepOneJobAndAStopEndsIt() {
        val workManager = WorkManager.getInstance(app)
        fun jobs() = workManager.getWorkInfosByTag("FreqDefaultMode").get().filter { !it.state.isFinished }
        val scheduler = WifiScanScheduler(app)
        scheduler.startScheduling(foregroundMode = false)
        scheduler.updateScanSchedule() // asked again, as each time the user leaves the Wi-Fi screen
        waitFor { jobs().isNotEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, jobs().size)

        scheduler.updateScanSchedule()
        scheduler.stopScheduling() // right after, as when the entitlement ends
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(jobs().isEmpty())
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
