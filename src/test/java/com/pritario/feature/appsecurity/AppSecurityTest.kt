package com.pritario.feature.appsecurity

import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.content.LocalBroadcastManager
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lanretro.android.appstoreanalyzer.AppInfo
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.starmobile.protobuf.`PartnerService$PerformanceRating$ScoreRating`
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * App security in program B (what of it is in the build): the scan notification's actions reach
 * ScanNotificationReceiver, which N360App's manifest registers; the smart scan's worker tells app
 * security that its constraints are met, the stalkerware worker passes on its notification.
 */
@RunWith(RobolectricTestRunner::class)
class AppSecurityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    @Test
    fun theScanNotificationStartsAScanAndTurnsOnSmartScan() {
        app.sendBroadcast(Intent("feature.antimalware.action.scan.start").setPackage(app.packageName))
        idleUntil { ThreatScanner.getInstance().lastScanTime > 0 }
        assertTrue(ThreatScanner.getInstance().lastScanTime > 0)

        app.sendBroadcast(Intent("feature.antimalware.action.enable_smart_scan").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getSharedPreferences("app_security_settings", 0).getBoolean("smart_scan_enabled", false))
        assertEquals(app.getString(R.string.multiple_lu_notification_smart_scan_enabled), ShadowToast.getTextOfLatestToast())
    }

    /** A threat's notification: view opens app security's screen, disable the app's settings, ignore stops reporting it. */
    @Test
    fun theThreatNotificationsActions() {
        fun act(action: String) = Robolectric.buildActivity(NotificationActionActivity::class.java,
            Intent(action).putExtra("notify_id", 1001).putExtra("package_name", "com.example.spy")).create().get()

        val view = act("com.lanretro.feature.antimalware.VIEW_MALWARE")
        val shown = shadowOf(view).nextStartedActivity.data!!
        assertEquals("app_security" to "/main/view", shown.host to shown.path)
        assertTrue(view.isFinishing)
        val host = hostAppSecurityGraph()
        // MainActivity hands the link on with its scheme as "scheme"
        host.navController.navigate(Uri.parse(shown.toString().replaceFirst(shown.scheme!!, "scheme")))
        assertEquals(R.id.appSecurityMainFragment, host.navController.currentDestination!!.id)
        val settings = shadowOf(act("com.lanretro.feature.antimalware.DISABLE")).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:com.example.spy", settings.action to settings.dataString)

        act("com.lanretro.feature.antimalware.IGNORE")
        val prefs = app.getSharedPreferences("app_security_settings", 0)
        idleUntil { prefs.getStringSet("ignored_malware", null) != null }
        assertEquals(setOf("com.example.spy"), prefs.getStringSet("ignored_malware", null))
    }

    /** The workers only tell app security, by local broadcast, that their time has come. */
    @Test
    fun theWorkersBroadcastToAppSecurity() {
        val received = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("intent.action.smartscan.constraints.met"))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
            IntentFilter("com.lanretro.feature.antimalware.action.STALKWARE_NOTIFICATION"))
        val stalkerware = StalkerwareNotificationWorker::class.java.name
        WorkManager.getInstance(app).enqueue(listOf(
            OneTimeWorkRequest.from(SmartScanWorker::class.java),
            OneTimeWorkRequest.Builder(StalkerwareNotificationWorker::class.java)
                .setInputData(workDataOf(stalkerware to "com.example.spy")).build()
        ))
        idleUntil { received.size == 2 }
        assertEquals(setOf("intent.action.smartscan.constraints.met", "com.lanretro.feature.antimalware.action.STALKWARE_NOTIFICATION"),
            received.map { it.action }.toSet())
        assertEquals("com.example.spy", received.single { it.hasExtra(stalkerware) }.getStringExtra(stalkerware))
    }

    /** Storage going away is passed on to app security, unless it happens in the first three minutes after boot. */
    @Test
    fun storageRemovalIsPassedOnAfterBoot() {
        val events = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                events.add(intent)
            }
        }, IntentFilter("shared.feature.security.common.ScanEvent\$SdcardEvent"))
        // Robolectric registers the manifest's receivers by their actions alone, so the storage's file: data is left off.
        val removed = Intent(Intent.ACTION_MEDIA_REMOVED).setPackage(app.packageName)
        app.sendBroadcast(removed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, events.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue(SystemClock.elapsedRealtime() > 180000)
        app.sendBroadcast(removed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events.size)
    }

    /** After an update, an install whose real-time scan lacks all-files access is asked for it, once; one that has it is not. */
    @Test
    fun anUpdateAsksOnceForAllFilesAccess() {
        // the phone's shared storage, which Robolectric leaves out
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        fun update(access: Int): Notification? {
            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, access)
            app.sendBroadcast(replaced)
            shadowOf(Looper.getMainLooper()).idle()
            return notifications.getNotification("", 2008).also { manager.cancel("", 2008) }
        }

        assertNull(update(AppOpsManager.MODE_ALLOWED))
        val ask = update(AppOpsManager.MODE_ERRORED)!!
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(ask.contentIntent).savedIntent.action)
        assertNull(update(AppOpsManager.MODE_ERRORED))
    }

    /** The scan window's result with two risks keeps rotating through them, every two seconds. */
    @Test
    fun theScanWindowRotatesThroughTheRisks() {
        val result = AppResult(AppInfo("Google Marketplace").apply { setResult(AppInfo.Result.SUCCESS) }).apply {
            isBadRating = false
            batteryBackground = `PartnerService$PerformanceRating$ScoreRating`.HIGH
            networkBackgroundMobile = `PartnerService$PerformanceRating$ScoreRating`.HIGH
        }
        // the accessibility service's context, which has the app's theme
        val window = AutoScanWindow(ContextThemeWrapper(app, R.style.N360Theme), Rect(), null)
        fun shown() = (window.statusText.currentView as TextView).text.toString()
        window.result = result
        window.showResult()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.app_advisor_text_high_battery_usage), shown())
        val data = app.getString(R.string.app_advisor_text_high_data_usage)
        idleUntil { shown() == data }
        assertEquals(data, shown())
        idleUntil { shown() != data }
        assertEquals(app.getString(R.string.app_advisor_text_high_battery_usage), shown())
        AutoScanWindow.destroy(window)
    }
}
