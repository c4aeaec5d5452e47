package com.pritario.feature.appsecurity

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.FileProvider
import com.app.feature.appsecurity.ApkScanner
import com.lanretro.feature.threatscanner.ScanConfigBuilder
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity
import com.pritario.appsdk.App
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Properties
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * App security's feature, created by program B's start: its package receivers scan an installed
 * or re-enabled app and drop the results of a removed or disabled one; the malware dialog's
 * actions; the prior-installation scan, blocked for an unpaid install.
 */
@RunWith(RobolectricTestRunner::class)
class AppSecurityFeatureTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun threats(packageName: String): Int = ThreatScanner.getInstance().query(ThreatUris.threatUri, arrayOf("_id"),
        "packageOrPath = ? and isMalicious = 1", arrayOf(packageName), null)!!.use { it.count }

    private fun packageBroadcast(action: String, packageName: String) =
        Intent(action, Uri.parse("package:$packageName")).putExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST, arrayOf(packageName))

    /** An unpaid install: the feature is there but not enabled, and an APK opened for install is not scanned. */
    @Test
    fun anUnpaidInstallHasTheFeatureButNoScanBeforeInstall() {
        val feature = (app as App).feature("app_security") as AppSecurityFeature
        assertTrue(feature.isCreated())
        assertFalse(feature.isAppSecurityFeatureEnabled())

        val apk = File(app.cacheDir, "game.apk").apply { writeBytes(masterKeyApk()) }
        val scan = Robolectric.buildActivity(ApkPriorInstallationScan::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(apk))).create().get()
        assertTrue(scan.isFinishing)
        assertNull(shadowOf(scan).nextStartedActivity)
    }

    /**
     * The scan before install behind the licence check: the screen, which an unpaid install closes at
     * once (above), runs its paid path on the threat scanner's verdict of the APK file, as it does
     * once the feature is available: a clean file goes to the package installer through the APK file
     * provider (until installs are allowed, the rationale screen asks for them), a malicious one to
     * the malware dialog.
     */
    @Test
    fun theScanBeforeInstallPassesACleanApkAndNotAMaliciousOne() {
        fun verdict(apk: File): ApkScanner.Result {
            ThreatScanner.getInstance().startScan(ScanConfigBuilder().withPackage(apk.path).build())
            idleUntil { ApkScanner().scanFile(app, apk.path, false) != null }
            return ApkScanner().scanFile(app, apk.path, false)!!
        }
        fun screen(apk: File) = Robolectric.buildActivity(ApkPriorInstallationScan::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(apk))).create().get()
        // FileProvider keeps each authority's roots for the process; an earlier test's app had
        // another cache directory
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

        val clean = File(app.cacheDir, "notes.apk").apply { writeBytes(readableApk("notes")) }
        assertFalse(verdict(clean).malicious)
        // Installs not yet allowed: the rationale screen, the support library's, explains the setting and OK opens it
        screen(clean).startScan()
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissionRationaleActivity::class.java.name, ask.component!!.className)
        Robolectric.buildActivity(PermissionRationaleActivity::class.java, ask).setup()
        val rationale = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
        assertEquals(app.getString(R.string.unknown_sources_permission_rationale), rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:${app.packageName}", settings.action to settings.dataString)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        screen(clean).startScan()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE to "com.android.packageinstaller", install.action to install.`package`)
        assertEquals("content://${app.packageName}.apkfileprovider/cache/notes.apk", install.dataString)

        val dropper = File(app.cacheDir, "dropper.apk").apply { writeBytes(readableApk("first", "other")) }
        assertTrue(verdict(dropper).malicious)
        screen(dropper).startScan()
        val refused = shadowOf(app).nextStartedActivity
        assertEquals(MalwareFoundActivity::class.java.name to dropper.path, refused.component!!.className to refused.getStringExtra("scan_path"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * An installed app is scanned and its threat kept (unpaid: no malware dialog or notification);
     * disabling it drops the result, enabling it again scans it, and its removal drops the result and
     * its ignore mark, which an update keeps.
     */
    @Test
    fun thePackageReceiversScanAndClearApps() {
        val pkg = "com.example.flashlight"
        installMasterKeyApp(pkg)
        app.sendBroadcast(packageBroadcast(Intent.ACTION_PACKAGE_ADDED, pkg))
        idleUntil { threats(pkg) == 1 }
        assertEquals(1, threats(pkg))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNull(notifications.getNotification(pkg, 1001))
        assertNull(shadowOf(app).nextStartedActivity)

        app.packageManager.setApplicationEnabledSetting(pkg, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        app.sendBroadcast(packageBroadcast(Intent.ACTION_PACKAGE_CHANGED, pkg))
        idleUntil { threats(pkg) == 0 }
        assertEquals(0, threats(pkg))
        app.packageManager.setApplicationEnabledSetting(pkg, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        app.sendBroadcast(packageBroadcast(Intent.ACTION_PACKAGE_CHANGED, pkg))
        idleUntil { threats(pkg) == 1 }
        assertEquals(1, threats(pkg))

        val prefs = app.getSharedPreferences("app_security_settings", 0)
        prefs.edit().putStringSet("ignored_malware", setOf(pkg, "com.example.other")).commit()
        app.sendBroadcast(packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, pkg).putExtra(Intent.EXTRA_REPLACING, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(pkg, "com.example.other"), prefs.getStringSet("ignored_malware", null))
        app.sendBroadcast(packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, pkg))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, threats(pkg))
        assertEquals(setOf("com.example.other"), prefs.getStringSet("ignored_malware", null))
    }

    /** The malware dialog: uninstall an app (through the feature's quarantine), delete a file, ignore an app. */
    @Test
    fun theMalwareDialogActsOnAThreat() {
        fun open(path: String, category: String): Pair<MalwareFoundActivity, AlertDialog> {
            val activity = Robolectric.buildActivity(MalwareFoundActivity::class.java, Intent()
                .putExtra("scan_path", path).putExtra("file_category", category)).create().get()
            return activity to ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        }

        val (uninstall, appDialog) = open("com.example.spy", "InstalledNonSystemApp")
        appDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val delete = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE to "package:com.example.spy", delete.action to delete.dataString)
        assertTrue(uninstall.isFinishing)

        val file = File(app.cacheDir, "dropper.apk").apply { writeBytes(masterKeyApk()) }
        val (remove, fileDialog) = open(file.path, "NonInstalledFile")
        fileDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())
        assertTrue(remove.isFinishing)

        val (_, ignoreDialog) = open("com.example.spy", "InstalledNonSystemApp")
        ignoreDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val prefs = app.getSharedPreferences("app_security_settings", 0)
        idleUntil { prefs.getStringSet("ignored_malware", null) != null }
        assertEquals(setOf("com.example.spy"), prefs.getStringSet("ignored_malware", null))
    }

    /**
     * An apk the package manager can read (the scan before install reads the file's package): the
     * compiled manifest of Robolectric's resource apk of the program and a classes.dex of each
     * content (two make the master key apk below).
     */
    private fun readableApk(vararg dex: String): ByteArray {
        val config = Properties().apply {
            ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")!!.use { load(it) }
        }
        val manifest = ZipFile(config.getProperty("android_resource_apk")).use { it.getInputStream(it.getEntry("AndroidManifest.xml")).readBytes() }
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write(manifest)
            dex.forEachIndexed { i, content ->
                zip.putNextEntry(ZipEntry(if (i == 0) "classes.dex" else "classes.dey"))
                zip.write("dex\n035 $content".toByteArray(Charsets.US_ASCII))
            }
        }
        return String(bytes.toByteArray(), Charsets.ISO_8859_1).replace("classes.dey", "classes.dex")
            .toByteArray(Charsets.ISO_8859_1)
    }

    /** An apk holding two classes.dex entries of different content, which older installers mix up. */
    private fun masterKeyApk(): ByteArray {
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
        return String(bytes.toByteArray(), Charsets.ISO_8859_1).replace("classes.dey", "classes.dex")
            .toByteArray(Charsets.ISO_8859_1)
    }

    private fun installMasterKeyApp(packageName: String) {
        val apk = File(app.cacheDir, "$packageName.apk").apply { writeBytes(masterKeyApk()) }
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
