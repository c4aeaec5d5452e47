package com.pritario.feature.appsecurity

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.feature.threatscanner.ScanConfigBuilder
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState
import com.lanretro.feature.threatscanner.ThreatScanner
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * App security's app search, the main screen's search menu item: it searches the apps the threat
 * scanner holds by name, and its field shows once the scanner has run; a found app's tap opens
 * its detail screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppSearchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    @Test
    fun theSearchMenuItemFindsAScannedAppByName() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        install("com.example.zebranotes", "Zebra Notes")
        install("com.example.camera", "Camera Plus")
        val host = hostAppSecurityGraph()
        val main = host.childFragmentManager.primaryNavigationFragment as AppSecurityMainFragment

        main.onOptionsItemSelected(RoboMenuItem(R.id.app_search_icon))
        shadowOf(Looper.getMainLooper()).idle()
        val search = host.childFragmentManager.primaryNavigationFragment as LocalAppSearchFragment
        val field = search.requireView().findViewById<EditText>(R.id.app_search_box)
        // the scanner has never run: nothing to search yet
        assertEquals(View.GONE, field.visibility)

        ThreatScanner.getInstance().startScan(ScanConfigBuilder().withQuickScan(true).build())
        idleUntil { field.visibility == View.VISIBLE }
        assertEquals(ThreatScannerState.NOT_SCANNING, ThreatScanner.getInstance().scanState)

        // an empty field finds every scanned app: the two and this app
        field.setText("")
        val list = search.requireView().findViewById<RecyclerView>(R.id.app_advisor_app_search_list)
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)

        field.setText("zEb")
        idleUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Zebra Notes", list.getChildAt(0).findViewById<TextView>(R.id.app_card_title).text.toString())

        // tapping the app found opens its detail screen, whose trust button trusts it in the scanner
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appDetailFragment, host.navController.currentDestination!!.id)
        val detail = host.childFragmentManager.primaryNavigationFragment as AppDetailFragment
        val results = detail.childFragmentManager.findFragmentByTag("fragment_detail") as AppResultsFragment
        assertEquals("Zebra Notes", results.requireView().findViewById<TextView>(R.id.aa_app_name).text.toString())
        assertEquals(2, ThreatScanner.getInstance().getTrustState("com.example.zebranotes"))
        results.requireView().findViewById<View>(R.id.btn_trust).performClick()
        assertEquals(1, ThreatScanner.getInstance().getTrustState("com.example.zebranotes"))
        assertEquals(app.getString(R.string.app_advisor_card_text_trusted),
            results.requireView().findViewById<TextView>(R.id.aa_app_category).text.toString())
    }

    private fun install(packageName: String, label: String) {
        val apk = File(app.cacheDir, "$packageName.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write(byteArrayOf(3, 0, 8, 0))
            zip.putNextEntry(ZipEntry("classes.dex"))
            zip.write("dex\n035 $packageName".toByteArray(Charsets.US_ASCII))
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
                enabled = true
            }
        })
    }
}
