package com.pritario.feature.appsecurity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * App security's main screen, the start of the feature's graph (the security dashboard's app
 * security tile opens it once the feature is enabled): it lists the threats the scanner found,
 * each with its action, and first asks for the storage permission the real-time scan needs.
 */
@RunWith(RobolectricTestRunner::class)
class AppSecurityMainTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    /** The feature's graph in a navigation host, as the dashboard's tile opens it. */
    private fun openAppSecurity(): Pair<FragmentActivity, AppSecurityMainFragment> {
        val host = hostAppSecurityGraph()
        return host.requireActivity() to host.childFragmentManager.primaryNavigationFragment as AppSecurityMainFragment
    }

    @Test
    fun theMainScreenListsAFoundThreatWhoseButtonOpensTheMalwareDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val pkg = "com.example.flashlight"
        installMasterKeyApp(pkg)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg"))
            .putExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST, arrayOf(pkg)))
        idleUntil { threats(pkg) == 1 }

        val (activity, main) = openAppSecurity()
        val list = main.requireView().findViewById<LinearLayout>(R.id.app_security_malware_list)
        idleUntil { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals(pkg, row.findViewById<TextView>(R.id.malware_item_name).text.toString())
        val action = row.findViewById<Button>(R.id.malware_item_action)
        assertEquals(app.getString(R.string.appsecurity_malware_card_uninstall), action.text.toString())
        assertEquals(View.VISIBLE, main.requireView().findViewById<View>(R.id.app_security_malware_container_card).visibility)
        assertEquals(app.resources.getQuantityString(R.plurals.appsecurity_main_dashboard_threats, 1, 1),
            main.requireView().findViewById<TextView>(R.id.card_spec4_main_title).text.toString())
        assertEquals(View.GONE, main.requireView().findViewById<View>(R.id.app_security_setup_required_card).visibility)

        action.performClick()
        val dialog = shadowOf(activity).nextStartedActivity
        assertEquals(MalwareFoundActivity::class.java.name, dialog.component!!.className)
        assertEquals(pkg, dialog.getStringExtra("scan_path"))
        assertEquals("InstalledNonSystemApp", dialog.getStringExtra("file_category"))
    }

    /** An app the user trusts shows in the app advisor's trusted apps card. */
    @Test
    fun aTrustedAppShowsInTheTrustedAppsCard() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ThreatScanner.getInstance().apply { initialize(app) }.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", "com.example.notes")
            put("isTrusted", 1)
            put("threatType", "InstalledNonSystemApp")
        })

        val (_, main) = openAppSecurity()
        val cards = main.childFragmentManager.findFragmentById(R.id.id_fragment_app_advisor) as AppCardsFragment
        idleUntil { (cards.childFragmentManager.findFragmentByTag("fragment_1") as? AppCardFragment)?.adapter?.itemCount == 1 }
        val trusted = cards.childFragmentManager.findFragmentByTag("fragment_1") as AppCardFragment
        assertEquals(1, trusted.adapter.itemCount)
        assertEquals(View.VISIBLE, trusted.categoryCard.visibility)
        assertEquals(app.getString(R.string.app_advisor_card_desc_trusted_single_app), trusted.descriptionView.text.toString())
    }

    /**
     * Without the storage permission the first visit asks for it (once, on the rationale screen);
     * the next visit shows the dashboard with the real-time scan's setup card.
     */
    @Test
    fun withoutStorageAccessTheFirstVisitAsksForItAndTheNextShowsTheSetupCard() {
        val (activity, _) = openAppSecurity()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionRationaleActivity::class.java.name, request.component!!.className)
        assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.getStringArrayExtra("pa_permissions"))
        // The rationale screen comes up and asks the system for it
        val asking = Robolectric.buildActivity(PermissionRationaleActivity::class.java, request).setup().get()
        assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), shadowOf(asking).lastRequestedPermission.requestedPermissions)

        val (_, main) = openAppSecurity()
        val view = main.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.app_security_setup_required_card).visibility)
        assertEquals(app.getString(R.string.appsecurity_main_dashboard_subtitle_real_time_not_scan_enabled),
            view.findViewById<TextView>(R.id.app_security_main_subtitle).text.toString())
        assertFalse(view.findViewById<LinearLayout>(R.id.app_security_malware_list).childCount > 0)
        assertTrue(main.childFragmentManager.findFragmentById(R.id.id_fragment_risky_apps) is AppCardsFragment)
    }

    private fun threats(packageName: String): Int = ThreatScanner.getInstance().query(ThreatUris.threatUri, arrayOf("_id"),
        "packageOrPath = ? and isMalicious = 1", arrayOf(packageName), null)!!.use { it.count }

    /** An app whose apk holds two classes.dex entries of different content, which older installers mix up. */
    private fun installMasterKeyApp(packageName: String) {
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
