package com.pritario.nagclient

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.lanretro.crossappsso.SsoPreferences
import com.lanretro.nlt.internal.cloudconnect.HandlerFactories
import com.lanretro.propertymanager.PropertyManager
import com.pritario.nagclient.NagRepository.DashboardSection
import com.pritario.nagclient.internal.nag.NagBumpReceiver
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.AccountServer
import shared.nag.client.internal.common.SectionRegistry
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Program B's account dashboard client: once the account is signed in, the client binds the device
 * at the dashboard server (mynorton.nag.url) for the account's subscription, syncs the sections its
 * callers watch into its store and syncs them again on a SPOC bump.
 */
@RunWith(RobolectricTestRunner::class)
class NagClientTest {
    private lateinit var server: AccountServer
    private lateinit var defaultFactory: SSLSocketFactory
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AccountServer(true)
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        SsoPreferences(app).setSsoHostName(server.host())
        PropertyManager.getProperties().setProperty("mynorton.nag.url", server.nagUrl())
        // A phone's network is validated; WorkManager runs the client's server work only then
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** The sign-in page's identity, handed to the licence library's nlt-set-identity job. */
    private fun signIn(user: String) {
        val handler = HandlerFactories.flatMap { it.getActionHandlers() }.single { "nlt-set-identity" in it.actions }
        var done = false
        handler.execute("nlt-set-identity", server.signIn(user, "Ann", "Lee").toString()) { _, _, _ -> done = true }
        await { done }
    }

    private class Sections : Observer<List<Pair<DashboardSection, JsonObject>>> {
        var value: List<Pair<DashboardSection, JsonObject>>? = null
        override fun onChanged(value: List<Pair<DashboardSection, JsonObject>>) { this.value = value }
        fun alerts() = value?.singleOrNull { it.first == DashboardSection.DARK_WEB_MONITORING }
            ?.second?.getAsJsonObject("data")?.get("inboxAlertsCount")?.asInt
    }

    @Test
    fun aSignedInDeviceBindsSyncsTheWatchedSectionsAndRefreshesOnABump() {
        val subscription = server.addSubscription("PSN-7", "lt-7").apply {
            owner = "ann@example.com"
            paidUntil = System.currentTimeMillis() + 86_400_000L * 30
            features.add("darkWebMonitoring")
            enrolled.add("darkWebMonitoring")
            alerts["darkWebMonitoring"] = 2
        }
        // The client as the identity and more-products features' start sets it up: the sign-in binds it
        NagRepository.initialize(app)
        signIn("ann@example.com")
        await { "POST /nag dashboard PSN-7" in server.requests() }
        assertTrue(server.requests().contains("POST /nag bind PSN-7"))

        val sections = Sections()
        NagRepository(app).observeDashboardSections("itps", listOf(DashboardSection.DARK_WEB_MONITORING), false)
            .observeForever(sections)
        await { sections.alerts() == 2 }

        // The server's data changed: its SPOC bump reaches the receiver, which syncs again
        subscription.alerts["darkWebMonitoring"] = 5
        app.sendBroadcast(Intent("com.lanretro.spoc.ACTION_SPOC_BUMP").setClass(app, NagBumpReceiver::class.java))
        await { sections.alerts() == 5 }
    }

    @Test
    fun anAccountWithoutSubscriptionIsRefusedAndALeavingObserverUnregisters() {
        NagRepository.initialize(app)
        signIn("bob@example.com")
        await { "POST /nag bind refused" in server.requests() }

        val sections = Sections()
        val liveData = NagRepository(app).observeDashboardSections("itps", listOf(DashboardSection.VPN), false)
        liveData.observeForever(sections)
        await { sections.value != null && SectionRegistry.sections.isNotEmpty() }
        // Not bound: nothing is synced or stored
        assertEquals(emptyList<Any>(), sections.value)
        assertFalse(server.requests().any { it.startsWith("POST /nag dashboard") })

        liveData.removeObserver(sections)
        await { SectionRegistry.sections.isEmpty() }
    }
}
