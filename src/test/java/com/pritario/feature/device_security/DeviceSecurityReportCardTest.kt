package com.pritario.feature.device_security

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.core.feature.security.risk.Risk
import com.lanretro.starmobile.dendrite.UntrustedCertificateCheckTest
import com.pritario.appsdk.App
import com.pritario.feature.device_security.internal.DeviceSecurityReportCard
import com.pritario.feature.device_security.internal.PurgeOldDetections
import com.pritario.feature.device_security.screens.UntrustedCertificateFragment
import com.pritario.reportcard.TileSpec5
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.runBlocking
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.Provider
import java.security.Security
import java.time.Duration
import java.util.Date

/**
 * Program B's device security report card (its detections in the report card's event database) and
 * the untrusted certificate screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSecurityReportCardTest {

    @After
    fun tearDown() {
        Security.removeProvider("TestAndroidCAStore")
        UntrustedCertificateCheckTest.CaStore.ENTRIES.clear()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, done())
    }

    private fun startedCard(): DeviceSecurityReportCard {
        val app = RuntimeEnvironment.getApplication() as App
        val card = DeviceSecurityReportCard(app.features.first { it is DeviceSecurityFeature })
        card.createStorage()
        idleUntil { card.job == null }
        return card
    }

    private fun riskCount(card: DeviceSecurityReportCard) =
        (runBlocking { card.generateCardSpec(30, false) }.specs[1] as TileSpec5).text1

    @Test
    fun riskChangesAreRecordedCountedResolvedAndPurged() {
        val card = startedCard()

        runBlocking {
            // rooted: risky, KRACK: safe, USB debugging: the check failed, type 9: no issue type
            card.reportRisks(listOf(Risk(0, 1), Risk(2, 0), Risk(5, 2), Risk(9, 1)))
            assertEquals(mapOf("ROOTED_DEVICE" to "RISKY", "KRACK" to "SAFE"), card.queryLatestIssueStatus())
        }
        assertEquals("1", riskCount(card))
        runBlocking { card.reportRisks(listOf(Risk(0, 1))) }
        assertEquals("the same status again is no new detection", "1", riskCount(card))

        runBlocking { card.reportRisks(emptyList()) }
        val status = runBlocking {
            card.database.rawQuery("SELECT status FROM device_threat_risk_status_v1 WHERE issue_type = ?", arrayOf("ROOTED_DEVICE"))
        }.use { it.moveToFirst(); it.getString(0) }
        assertEquals("a risk no longer reported is resolved", "NOT_DETECTED", status)

        card.retentionDays = -1 // every detection is older than the window
        PurgeOldDetections(card).invoke()
        idleUntil { riskCount(card) == "0" }
    }

    @Test
    fun aResolvedRiskStaysResolvedWhenTheStatusIsRebuiltFromHistory() {
        val card = startedCard()
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

        runBlocking { card.reportRisks(listOf(Risk(0, 1))) }
        later()
        runBlocking { card.reportRisks(emptyList()) }
        // as the next start does
        runBlocking { card.syncIssueStatusAfterPurge() }
        later()
        runBlocking { card.reportRisks(listOf(Risk(0, 1))) }
        assertEquals("found again, it is a second detection", "2", riskCount(card))
    }

    @Test
    fun untrustedCertificateScreenListsTheCertificatesStillOnTheDevice() {
        Security.insertProviderAt(object : Provider("TestAndroidCAStore", "1", "the device's CA store") {
            init {
                put("KeyStore.AndroidCAStore", UntrustedCertificateCheckTest.CaStore::class.java.name)
            }
        }, 1)
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val now = System.currentTimeMillis()
        UntrustedCertificateCheckTest.CaStore.ENTRIES["user:proxy"] = JcaX509CertificateConverter().getCertificate(
            JcaX509v3CertificateBuilder(X500Name("CN=Proxy CA"), BigInteger.ONE, Date(now - 86400000L), Date(now + 86400000L),
                X500Name("CN=Proxy"), keys.public).build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private)))

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.N360Theme)
        val activity = controller.setup().get()
        val fragment = UntrustedCertificateFragment().apply {
            arguments = android.os.Bundle().apply { putStringArrayList("UNTRUSTED_CERTIFICATE_ALIAS", arrayListOf("user:proxy", "user:removed")) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ds_untrusted_cert_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("the removed certificate is not listed", 1, list.adapter!!.itemCount)
        assertEquals("CN=Proxy", list.getChildAt(0).findViewById<TextView>(R.id.ds_untrusted_cert_item_subject).text.toString())
    }
}
