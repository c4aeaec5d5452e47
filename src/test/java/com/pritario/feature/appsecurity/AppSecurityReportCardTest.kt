package com.pritario.feature.appsecurity

import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.core.security.antimalware.FileScanItem
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.pritario.appsdk.App
import com.pritario.reportcard.BarChartSpec
import com.pritario.reportcard.LegendSpec2
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * App security's part of the report card: a scan's items are stored with the category the threat
 * scanner's results give them (a privacy behavior makes a safe app risky, a malware class names
 * the threat), and the card counts each app once per category; a category's link opens its
 * details screen in app security's graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppSecurityReportCardTest {

    @Test
    fun scannedAppsAreCountedByTheirThreatCategory() {
        val app = RuntimeEnvironment.getApplication() as App
        val scanner = ThreatScanner.getInstance()
        scanner.initialize(app)
        scanner.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", "com.example.locker"); put("isMalicious", 1)
            put("threatType", "InstalledNonSystemApp"); put("malwareClass", "ransomware")
        })
        val spy = scanner.insert(ThreatUris.threatUri, ContentValues().apply {
            put("packageOrPath", "com.example.flashlight"); put("isMalicious", 0); put("threatType", "InstalledNonSystemApp")
        })
        scanner.insert(ThreatUris.graywareBehaviorUri, ContentValues().apply {
            put("threatId", spy); put("descId", "CONTACT_INFO"); put("confidenceRating", 30)
        })

        val card = AppSecurityReportCard(app.feature("security")!!)
        card.onCreated()
        for (i in 0 until 100) {
            if (card.job == null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val now = System.currentTimeMillis()
        val spec = runBlocking {
            card.reportScannedItems(listOf(
                FileScanItem("com.example.notes", "SAFE", now, false),
                FileScanItem("com.example.notes", "SAFE", now, false),
                FileScanItem("com.example.flashlight", "SAFE", now, false),
                FileScanItem("com.example.locker", "MALWARE", now, false)), false)
            card.generateCardSpec(30, false)
        }

        assertEquals("security", spec.cardId)
        val bars = spec.specs.filterIsInstance<BarChartSpec>().first().data
        assertEquals(listOf(1, 1, 0, 1, 0), bars.map { it.count })
        val legends = spec.specs.filterIsInstance<LegendSpec2>().take(5)
        assertEquals(listOf("", "scheme://app_security/report_card_details_fragment?category=RISKY", "",
                "scheme://app_security/report_card_details_fragment?category=RANSOMWARE", ""), legends.map { it.cta })

        val host = hostAppSecurityGraph()
        host.navController.navigate(Uri.parse(legends[1].cta))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.reportCardDetailsFragment, host.navController.currentDestination!!.id)
        val details = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(app.getString(R.string.report_card_category_risky_apps), details.findViewById<TextView>(R.id.report_card_details_title).text.toString())
        for (i in 0 until 100) {
            if (details.findViewById<TextView>(R.id.report_card_details_count).text == "1") break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("1", details.findViewById<TextView>(R.id.report_card_details_count).text.toString())
    }
}
