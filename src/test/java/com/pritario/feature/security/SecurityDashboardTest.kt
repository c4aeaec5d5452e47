package com.pritario.feature.security

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService
import com.pritario.n360.MainActivity
import com.pritario.n360.TestN360App
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The security dashboard in program B: the security feature's "Threat Scan" shortcut (start_action
 * threat_scan) opens home, whose dashboard view model runs a quick scan of the installed apps.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityDashboardTest {

    @Test
    fun theThreatScanShortcutScansTheInstalledApps() {
        installMasterKeyApp("com.example.flashlight")

        val shortcut = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://")).putExtra("start_action", "threat_scan")
        val main = Robolectric.buildActivity(MainActivity::class.java, shortcut).setup().get()
        val dashboard = ViewModelProvider(main)[SecurityDashboardViewModel::class.java]
        for (i in 0 until 150) {
            if (dashboard.scanStatus.value == ScanStatus.SCAN_FINISHED) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }

        assertEquals(ScanStatus.SCAN_FINISHED, dashboard.scanStatus.value)
        assertTrue(dashboard.lastScanTime.value!! > 0)
        ThreatScanner.getInstance().query(
            ThreatUris.threatUri, arrayOf("_id"), "packageOrPath = ? and isMalicious = 1",
            arrayOf("com.example.flashlight"), null
        ).use { assertEquals(1, it.count) }
    }

    /**
     * The security feature's dashboard screen (its graph, which onboarding opens once the paywall is
     * done while SMS security lacks its permissions); its scan button shows the scanning screen,
     * which goes back to the dashboard once the scan is done.
     */
    @Test
    fun theDashboardsScanButtonScans() {
        installMasterKeyApp("com.example.torch")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.nav_graph_security_feature)
        looper.idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun shown() = host.childFragmentManager.primaryNavigationFragment

        (shown() as SecurityDashboardFragment).requireView().findViewById<View>(R.id.sec_dashboard_scan_btn).performClick()
        looper.idle()
        assertTrue(shown() is ScanningFragment)
        for (i in 0 until 150) {
            if (shown() is SecurityDashboardFragment) break
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertTrue(shown() is SecurityDashboardFragment)
        ThreatScanner.getInstance().query(
            ThreatUris.threatUri, arrayOf("_id"), "packageOrPath = ? and isMalicious = 1",
            arrayOf("com.example.torch"), null
        ).use { assertEquals(1, it.count) }
    }

    /** A phone whose app's accessibility service is on when the app starts. */
    class AccessibilityOnApp : TestN360App() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "$packageName/${ScanAccessibilityService::class.java.name}")
            super.onCreate()
        }
    }

    /**
     * With the accessibility service on, the security feature's start schedules the telemetry worker
     * after 5 and 60 minutes; the first run (started here as WorkManager does: Robolectric's clock
     * doesn't bring WorkManager's delayed start) reports the service's state with its duration's hashtag.
     */
    @Test
    @Config(application = AccessibilityOnApp::class)
    fun theStartSchedulesTheAccessibilityTelemetry() {
        val app = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(app)
        fun state(name: String) = work.getWorkInfosForUniqueWork(name).get().single().state
        assertEquals(WorkInfo.State.ENQUEUED, state("Five_Minute_Worker"))
        assertEquals(WorkInfo.State.ENQUEUED, state("Sixty_Minute_Worker"))
        assertTrue(app.getSharedPreferences("security_feature_preference", 0)
            .getBoolean("accessibility_service_disable_telemetry_sent_after_x_minutes", false))

        // the first run, as WorkManager starts it: the worker named by the enqueued work, with its input
        val impl = work as WorkManagerImpl
        val id = work.getWorkInfosForUniqueWork("Five_Minute_Worker").get().single().id
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            impl.workDatabase.workSpecDao().getWorkSpec(id.toString())
        }).get()
        assertEquals(TelemetryWorker::class.java.name, spec.workerClassName)
        val worker = TelemetryWorker(app, WorkerParameters(id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            impl.configuration.executor, impl.workTaskExecutor, impl.configuration.workerFactory,
            WorkProgressUpdater(impl.workDatabase, impl.workTaskExecutor),
            WorkForegroundUpdater(impl.workDatabase, impl.processor, impl.workTaskExecutor)))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val event = ShadowLog.getLogsForTag("Analytics").single { it.msg.contains("[accessibility service:state]") }
        assertTrue(event.msg, event.msg.contains("#Five_Minute_Worker"))
    }

    /** An app whose apk holds two classes.dex entries of different content, which older installers mix up. */
    private fun installMasterKeyApp(packageName: String) {
        val app = RuntimeEnvironment.getApplication()
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write(byteArrayOf(3, 0, 8, 0))
            zip.putNextEntry(ZipEntry("classes.dex"))
            zip.write("dex\n035 first".toByteArray(Charsets.US_ASCII))
            zip.putNextEntry(ZipEntry("classes.dey"))
            zip.write("dex\n035 other".toByteArray(Charsets.US_ASCII))
        }
        // the second name is renamed to the first in its local and central headers
        val apk = File(app.cacheDir, "$packageName.apk")
        apk.writeBytes(String(bytes.toByteArray(), Charsets.ISO_8859_1).replace("classes.dey", "classes.dex")
            .toByteArray(Charsets.ISO_8859_1))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                sourceDir = apk.path
                publicSourceDir = apk.path
                enabled = true
            }
        })
    }
}
