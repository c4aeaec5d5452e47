package com.pritario.staplerclassifiers

import com.appcore.wifi.scan.NetworkScanJob
import com.appcore.wifi.scan.ScanJobResult
import com.appcore.wifi.scan.ScanResultHolder
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.starmobile.stapler.Encoder
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import com.pritario.feature.wifisecurity.WifiScanWorker
import com.pritario.staplerclassifiers.config.ConfigurationManager
import com.pritario.staplerclassifiers.networkdetections.arpspoofing.ARPSpoofingClassifier
import com.pritario.staplerclassifiers.networkdetections.contentmanipulation.ContentManipulationTask
import com.pritario.staplerclassifiers.networkdetections.dnsspoofing.DNSSpoofTask
import com.pritario.staplerclassifiers.networkdetections.sslstrip.SSLStripTask
import com.pritario.staplerclassifiers.networkdetections.suspicioushotspot.SuspiciousHotspotTask
import android.net.wifi.WifiManager
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWifiInfo
import server.NetworkCheckServer
import server.StaplerConfigServer
import shared.core.classifier.config.ConfigurationProvider
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * Program B's network detections (com.pritario.staplerclassifiers) on Stapler: the Wi-Fi scan's
 * network job first has the Configuration classifier fetch the classifiers' configuration from
 * its server, then the configured checks claim the next scan (SSLStrip against a page that stays
 * on plain HTTP: a threat). Then the rules: a classifier claims only with its configuration on
 * and rolled out to the device; a check's outcome becomes its classification (and a captive
 * portal an uncertain one); the DNS and content manipulation checks.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkDetectionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val configServer = StaplerConfigServer()
    private val checkServer = NetworkCheckServer()

    @After
    fun stopServers() {
        configServer.stop()
        checkServer.stop()
    }

    private fun connectTo(bssid: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setBSSID(bssid)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    private fun scan(): ScanJobResult {
        var finished: ScanResultHolder? = null
        // A WPA network (encryption 2): only threats make it unsafe.
        val job = NetworkScanJob(app, 2, false, object : WifiScanWorker.ScanJobListener {
            override fun onJobFinished(jobName: String, scanResult: ScanResultHolder) {
                finished = scanResult
            }
        })
        assertTrue(ThreatScanner.getInstance().startScan(job))
        for (i in 0 until 300) {
            if (finished != null) break
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return finished as ScanJobResult
    }

    @Test
    fun theScanFetchesTheConfigurationThenFindsAStrippedConnection() {
        configServer.put("ssl_strip", """{"run_detection": true, "url": "${checkServer.url("/plain/login")}",
            "redirect_url": "https://", "captive_url": "${configServer.url("/generate_204")}"}""")
        // the connected access point is on the suspicious hotspots' list
        connectTo("0a:1b:2c:3d:4e:5f")
        configServer.putPage("/page/suspicious", "0a:1b:2c:3d:4e:5f")
        configServer.putPage("/page/exceptions", "")
        configServer.put("suspicious_hotspot", """{"run_detection": true, "captive_url": "", "url": "${configServer.url("/page/suspicious")}",
            "bssid_exceptions_url": "${configServer.url("/page/exceptions")}"}""")
        val manager = ConfigurationManager.getInstance(app)
        manager.configurationUrl = URL(configServer.url("/staplerclassifiers/config.json"))
        manager.currentConfiguration = ConfigurationManager.defaultConfiguration

        // Without a configuration no check claims the job; the Configuration classifier fetches it.
        assertTrue(scan().threats.isEmpty())
        assertTrue(manager.currentConfiguration.configuration.containsKey("ssl_strip"))

        val result = scan()
        assertEquals(2, result.resultCode)
        assertEquals(listOf(2), result.threats)
        assertTrue(result.suspicious)
    }

    private fun provider(vararg entries: Pair<String, String>) = object : ConfigurationProvider {
        override fun <T> load(key: String, deserializer: DeserializationStrategy<T>): T? {
            val entry = entries.toMap()[key] ?: return null
            return Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer, Json.parseToJsonElement(entry) as JsonObject)
        }
    }

    private fun request(type: String, scan: String) = object : Request {
        override fun getId() = 7L
        override fun addMatches(attributes: List<ScanAttributes>) {}
        override fun removeMatches(attributes: List<ScanAttributes>) {}
        override fun getData(): Any? = null
        override fun getEncoder() = Encoder { mapOf("type" to type, "scan" to scan)[it] }
    }

    @Test
    fun aClassifierClaimsOnlyWithItsDetectionOnAndRolledOut() {
        fun claims(entry: String?, type: String = "network"): Boolean {
            val classifier = ARPSpoofingClassifier()
            val entries = if (entry == null) arrayOf<Pair<String, String>>() else arrayOf("arp_spoof" to entry)
            classifier.initialize(app, File(app.cacheDir, "arp"), provider(*entries))
            return classifier.matches(request(type, "security"))
        }
        assertFalse(claims(null))
        assertFalse(claims("""{"run_detection": false, "captive_url": ""}"""))
        assertFalse(claims("""{"run_detection": true, "rollout_percentage": 0, "captive_url": ""}"""))
        assertFalse(claims("""{"run_detection": true, "captive_url": ""}""", type = "apk"))
        assertTrue(claims("""{"run_detection": true, "captive_url": ""}"""))
    }

    @Test
    fun aChecksOutcomeBecomesItsClassificationAndACaptivePortalLeavesItUncertain() {
        fun classify(url: String, captiveUrl: String, telemetry: Boolean = false): ScanAttributes {
            val entry = """{"run_detection": true, "send_telemetry": $telemetry, "url": "$url",
                "redirect_url": "https://", "captive_url": "$captiveUrl"}"""
            return SSLStripTask(app, provider("ssl_strip" to entry), "ssl_strip")
                .processRecords(listOf(request("network", "security"))).single()
        }
        val open = configServer.url("/generate_204")
        // A site that moves to HTTPS: no stripping.
        val safe = classify(checkServer.url("/secure/login"), open)
        assertEquals("negative", safe.getAttribute("class"))
        assertEquals(7L, safe.timestamp)
        // A page that stays on plain HTTP: stripped; the payload goes only with telemetry on.
        val stripped = classify(checkServer.url("/plain/login"), open, telemetry = true)
        assertEquals("positive", stripped.getAttribute("class"))
        assertEquals(CaptiveMode.NO_CAPTIVE, (stripped.getAttribute("payload") as BaseTask.DetectionDetails).captiveMode)
        assertNull(classify(checkServer.url("/plain/login"), open).getAttribute("payload"))
        // Behind a portal (the check address answers with a page): uncertain.
        assertEquals("neutral", classify(checkServer.url("/plain/login"), checkServer.url("/plain/portal")).getAttribute("class"))
        // No answer at all: the network error's code, no class.
        val failed = classify("http://127.0.0.1:1/login", open)
        assertEquals(8, failed.priority)
        assertEquals("low", failed.getAttribute("confidence"))
    }

    @Test
    fun aListedAccessPointIsASuspiciousHotspotUnlessItIsAnException() {
        connectTo("0A:1B:2C:3D:4E:5F")
        fun scan(suspicious: String, exceptions: String, listUrl: String = configServer.url("/page/suspicious")): BaseTask.ResultInfo {
            configServer.putPage("/page/suspicious", suspicious)
            configServer.putPage("/page/exceptions", exceptions)
            val config = """{"run_detection": true, "captive_url": "", "url": "$listUrl",
                "bssid_exceptions_url": "${configServer.url("/page/exceptions")}"}"""
            val task = SuspiciousHotspotTask(app, provider("suspicious_hotspot" to config), "suspicious_hotspot")
            task.scan()
            return task.resultInfo
        }
        assertEquals(BaseTask.StateType.UNSAFE, scan("11:22:33:44:55:66\n0a:1b:2c:3d:4e:5f\n", "").status)
        assertEquals(BaseTask.StateType.SAFE, scan("0a:1b:2c:3d:4e:5f", "0A:1B:2C:3D:4E:5F").status)
        assertEquals(BaseTask.StateType.SAFE, scan("11:22:33:44:55:66", "").status)
        // the list cannot be had: the network error's code
        assertEquals(8, scan("", "", listUrl = "http://127.0.0.1:1/suspicious").error)
    }

    @Test
    fun theDnsCheckFlagsAnAddressThatDoesNotReverseToTheDomainsNames() {
        fun scan(entry: String): BaseTask.ResultInfo {
            val config = """{"run_detection": true, "captive_url": "${configServer.url("/generate_204")}",
                "config_info": [$entry]}"""
            val task = DNSSpoofTask(app, provider("dns_spoof" to config), "dns_spoof")
            task.scan()
            return task.resultInfo
        }
        val spoofed = scan("""{"domain_name": "127.0.0.1", "reverse_dns_response": ["example.org"]}""")
        assertEquals(BaseTask.StateType.UNSAFE, spoofed.status)
        assertEquals("""[{"domainName":"127.0.0.1","resolvedIP":"127.0.0.1"}]""",
            spoofed.payload!!.detectionSpecificTelemetry.toString())
        // An exclusive address of the domain is not looked up.
        val exclusive = scan("""{"domain_name": "127.0.0.1", "reverse_dns_response": ["example.org"], "exclusive_ip": ["127.0.0.1"]}""")
        assertEquals(BaseTask.StateType.SAFE, exclusive.status)
    }

    @Test
    fun contentManipulationFlagsAChangedPageAndNamesWhatWasInjected() {
        val page = """<html><body><div id="magic">news</div></body></html>"""
        val hash = MessageDigest.getInstance("SHA-256").digest(page.toByteArray()).joinToString("") { "%02x".format(it) }
        fun scan(served: String): BaseTask.ResultInfo {
            configServer.putPage("/page/news", served)
            val config = """{"run_detection": true, "captive_url": "${configServer.url("/generate_204")}",
                "resources": [{"url": "${configServer.url("/page/news")}", "captive_magic": "magic",
                    "expected_hashes": ["$hash"], "known_domains": [], "link_class": "a"}],
                "classification_config": [{"classification": "js", "classification_display_name": "Injected script",
                    "injected_regexes": ["<script"], "risk": "high", "type": "injection"}]}"""
            val task = ContentManipulationTask(app, provider("content_manipulation" to config), "content_manipulation")
            task.scan()
            return task.resultInfo
        }
        assertEquals(BaseTask.StateType.SAFE, scan(page).status)
        val changed = scan(page.replace("news</div>", "news</div><script>track()</script>"))
        assertEquals(BaseTask.StateType.UNSAFE, changed.status)
        val payload = changed.payload!!.detectionSpecificTelemetry.toString()
        assertTrue(payload, payload.contains("\"severity\":\"high\"") && payload.contains("\"classification\":[\"js\"]"))
        // Another page in its place (a portal's, without the marker): uncertain.
        assertEquals(BaseTask.StateType.UNCERTAIN, scan("<html><body>Sign in</body></html>").status)
    }
}
