package com.pritario.feature.licensing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.lanretro.android.deviceid.DeviceUuid
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.lanretro.nlt.internal.cloudconnect.OcrActivationKeyActivity
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.App
import com.reliancejio.mobilesecurity.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CloudConnectServer
import server.LicenseServer

/**
 * The licence library's cloud connect flow: the paywall's sign-in opens the cloud connect page,
 * whose bridge gives the page the licence's properties and runs the jobs it sends (an activation
 * the licence servers refuse, a key scan, a licence sync); a silent action goes to the server's
 * REST API and ends with the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class CloudConnectFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var cloudConnect: CloudConnectServer
    private lateinit var licence: LicenseServer
    private var calls = 0

    @Before
    fun setUp() {
        cloudConnect = CloudConnectServer()
        licence = LicenseServer()
        PropertyManager.getProperties().setProperty("cc.server.url", cloudConnect.uri())
        PropertyManager.getProperties().setProperty("sas.servers", licence.uri())
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("in")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.1.0"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "8f3a6c21d0b94e57")
        DeviceUuid.initialize(app)
        NortonLicensing.initialize(app)
    }

    @After
    fun tearDown() {
        cloudConnect.stop()
        licence.stop()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Signs in from the paywall of the unpaid install: the cloud connect screen it starts. */
    private fun signIn(): CloudConnectActivity {
        val feature = (app as App).feature("licensing") as LicensingFeature
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = feature.onCreateNavGraph(host.navController.navInflater)!!
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.btn_sign_in).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        return Robolectric.buildActivity(CloudConnectActivity::class.java, started.intent).setup().get()
    }

    /** The page's call of [api] with [args] through the bridge, without waiting for its answer. */
    private fun CloudConnectActivity.send(api: String, args: String): String {
        val id = "call${++calls}"
        javaScriptBridge!!.onRequestFromJavaScript(api, args, id)
        return id
    }

    /** The bridge's answer to the page's call [id]. */
    private fun CloudConnectActivity.answer(id: String): JSONObject {
        var answer: JSONObject? = null
        await {
            val script = shadowOf(webView).lastEvaluatedJavascript
            if (script != null) {
                val json = JSONObject(String(Base64.decode(script.substringAfter("('").substringBefore("')"), Base64.NO_WRAP or Base64.NO_PADDING)))
                if (json.getString("callbackId") == id) answer = json
            }
            answer != null
        }
        return answer!!
    }

    private fun CloudConnectActivity.call(api: String, args: String) = answer(send(api, args))

    @Test
    fun thePagesActivationIsRefusedByTheLicenceServersAndThePageEndsTheFlow() {
        val flow = signIn()
        assertEquals(cloudConnect.uri() + "/cloudconnect/home/", shadowOf(flow.webView).lastLoadedUrl)
        assertEquals("in", flow.call("get-device-info", "[]").getJSONObject("data").getString("CountryName"))
        val properties = flow.call("get-license-properties", "[]").getJSONObject("data")
        assertEquals("onboard", properties.getString("Action"))
        assertEquals("in", properties.getString("Country"))

        val token = CloudConnectServer.connectToken("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB", properties.getString("EndPointId"))
        val jobs = flow.call("process-jobs", """[[{"Job":"ACTIVATION","Data":{"ConnectToken":"$token"}},{"Job":"LICENSESYNC"}]]""")
        // The refused activation stops the jobs after it
        val results = jobs.getJSONArray("data")
        assertEquals(1, results.length())
        assertEquals("1", results.getJSONObject(0).getJSONObject("data").getString("job.result"))
        assertFalse(licence.requests().isEmpty())

        flow.call("close-browser", """["ACTIVATION_FAILED"]""")
        assertTrue(flow.isFinishing)
        assertEquals(1, shadowOf(flow).resultCode)
        assertEquals(CCActionResult("onboard", 1, "ACTIVATION_FAILED"), NortonLicensing(app).getCloudConnectResult())
        assertEquals(License.ProductState.FreshInstalled, ComponentProvider.instance.getComponent(app).licenseProvider.get().productState)
    }

    @Test
    fun aKeyScanJobWaitsForTheScannedKeyAndTheLicenceSyncRunsAfterIt() {
        val flow = signIn()
        val id = flow.send("process-jobs", """[[{"Job":"GETOCRKEY"},{"Job":"LICENSESYNC","Data":null}]]""")
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(flow).nextStartedActivityForResult
        assertEquals(OcrActivationKeyActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(flow).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("key_ocr_value", "K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB"))

        val results = flow.answer(id).getJSONArray("data")
        assertEquals(2, results.length())
        assertEquals("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB", results.getJSONObject(0).getJSONObject("data").getString("job.output"))
        assertEquals("LICENSESYNC", results.getJSONObject(1).getString("name"))
        assertFalse(flow.isProcessingJobs)
    }

    @Test
    fun aPageOfAnotherHostGetsNoAnswer() {
        val flow = signIn()
        flow.webView!!.loadUrl("https://pages.example.test/")
        flow.send("get-device-info", "[]")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(flow.webView).lastEvaluatedJavascript)
    }

    @Test
    fun aSilentUpgradeTheServerDoesNotOfferEndsWithTheServersReason() {
        val intent = Intent(app, CloudConnectActivity::class.java).putExtra("cc.parameters", CCActionParams.Upgrade())
        val flow = Robolectric.buildActivity(CloudConnectActivity::class.java, intent).setup().get()
        await { flow.isFinishing }
        assertNull(flow.webView)
        assertEquals(1, cloudConnect.requests().size)
        assertEquals(1, shadowOf(flow).resultCode)
        assertEquals(CCActionResult("upgrade", 1, "UNSUPPORTED_ACTION"), NortonLicensing(app).getCloudConnectResult())
    }
}
