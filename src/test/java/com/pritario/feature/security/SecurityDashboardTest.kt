package com.pritario.feature.security

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.pritario.n360.MainActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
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
