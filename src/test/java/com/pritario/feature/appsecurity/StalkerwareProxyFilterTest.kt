package com.pritario.feature.appsecurity

import android.content.ContentValues
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.pritario.appsdk.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App security's stalkerware filter, which the feature's start puts on its view of the scanner's
 * results: a stalkerware detection is held back for an hour, and another malware is not.
 */
@RunWith(RobolectricTestRunner::class)
class StalkerwareProxyFilterTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun detect(packageName: String, malwareClass: String) {
        val scanner = ThreatScanner.getInstance()
        val id = scanner.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", packageName)
            put("threatType", ThreatScanner.ThreatType.InstalledNonSystemApp.name)
            put("isMalicious", 1)
            put("malwareClass", malwareClass)
        })
        // the single scan's result, as the scanner broadcasts it
        scanner.broadcastState(Bundle().apply {
            putInt("threatScanner.intent.extra.state", 2)
            putInt("threatScanner.intent.extra.scan_type", 0)
            putInt("threatScanner.intent.extra.threat_index", id.toInt())
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStalkerwareDetectionIsHeldBackForAnHour() {
        val feature = (app as App).feature("app_security") as AppSecurityFeature
        val tracked = app.getSharedPreferences("spp_prefs", 0)

        detect("com.example.spy", "stalkerware")
        assertTrue(tracked.contains("com.example.spy"))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.example.spy").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // meanwhile app security's view of the results leaves it out
        assertEquals(0, feature.threatScannerProxy!!.getThreatCount())

        detect("com.example.locker", "ransomware")
        assertFalse(tracked.contains("com.example.locker"))
        assertEquals(1, feature.threatScannerProxy!!.getThreatCount())
    }
}
