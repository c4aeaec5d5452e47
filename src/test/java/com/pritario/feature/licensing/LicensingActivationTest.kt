package com.pritario.feature.licensing

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import com.lanretro.android.deviceid.DeviceUuid
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.nlt.internal.cloudconnect.CloudConnectRestClient
import com.lanretro.propertymanager.PropertyManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CloudConnectServer
import server.LicenseServer

/**
 * Program B's activation: the licensing library sends the key to the cloud connect server, whose
 * activation job goes to the licence servers, which refuse it; the install stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class LicensingActivationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var cloudConnect: CloudConnectServer
    private lateinit var licence: LicenseServer

    private fun <T> run(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        return result.getCompleted()
    }

    @Before
    fun setUp() {
        cloudConnect = CloudConnectServer()
        licence = LicenseServer()
        PropertyManager.getProperties().setProperty("cc.server.url", cloudConnect.uri())
        PropertyManager.getProperties().setProperty("sas.servers", licence.uri())
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("in")
        // A phone's ANDROID_ID, which the licence library hashes into its machine id
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "8f3a6c21d0b94e57")
        // The licensing feature's start (out of the build, README) sets up the licence library
        // after the device id library, as program A's App does
        DeviceUuid.initialize(app)
        NortonLicensing.initialize(app)
    }

    @After
    fun tearDown() {
        cloudConnect.stop()
        licence.stop()
    }

    @Test
    fun aKeyIsRefusedByTheLicenceServer() {
        val result = run { CloudConnectRestClient(app).sendRequest(CCActionParams.Activate("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB")) }
        assertEquals("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB", cloudConnect.requests()[0]["CCKey"].asString)
        assertFalse(licence.requests().isEmpty())
        // The required activation job failed: code 7, and the licence is still a fresh install's
        assertFalse(result.success)
        assertEquals(7, result.resultCode)
        val license = ComponentProvider.instance.getComponent(app).licenseProvider.get()
        assertEquals(License.ProductState.FreshInstalled, license.productState)
    }

    @Test
    fun aMalformedKeyGetsNoActivationJob() {
        val result = run { CloudConnectRestClient(app).sendRequest(CCActionParams.Activate("not-a-key")) }
        assertFalse(result.success)
        assertTrue(licence.requests().isEmpty())
    }
}
