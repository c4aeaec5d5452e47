package com.pritario.n360

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.App
import com.pritario.licenseprovider.paywall.ui.BetterSubscriptionDialogFragment
import com.pritario.licenseprovider.paywall.ui.FreshInstallFragment
import com.pritario.n360.home.HomeFragment
import com.pritario.n360.home.WelcomeFragment
import com.pritario.n360.home.ProgressCardDashboardFragment
import com.pritario.n360.settings.ActivityLogFragment
import com.pritario.n360.settings.AppSettingsFragment
import com.pritario.n360.settings.SettingsGeneralDetailsFragment
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.RemoteConfigServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * Program B's start: N360App creates the features its manifest registers, the splash screen hands
 * over to MainActivity, which opens the paywall for an unpaid install (licensing is first in the
 * onboarding order). Behind it, as once paid: home with the dashboard and licensing's home dialog
 * once; settings, the activity log and help open from the drawer, each of whose entries shows
 * once, and General from settings. An updated install is welcomed once before home, behind the
 * paywall too.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * SMS security's permissions granted: a feature that needs setup would send home's onboarding
     * to the security dashboard (SecurityDashboardTest) instead of home.
     */
    @Before
    fun grantSmsSecurityItsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
    }

    @Test
    fun splashLeadsToTheDashboardAndItsMenus() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(
            listOf("app_security", "app_update", "device_cleaner", "device_security", "feedback", "identity", "internet_security", "itps", "licensing", "message_filter", "more_norton", "ncp", "ncw", "privacy", "report_card", "safe_search", "security", "sef_live_update", "vpn", "wifi_security"),
            app.features.map { it.featureId }.sorted()
        )

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // It waits for Remote Config's fetch, which runs off the main thread
        for (i in 0 until 100) {
            if (splash.isFinishing) break
            idle()
            Thread.sleep(50)
        }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        // The start asked nothing that goes unanswered: the region is the SIM's
        assertEquals("us", app.getSharedPreferences("RegionLocator", 0).getString("Country", null))

        // An unpaid install: the paywall, home's drawer locked
        assertEquals(FreshInstallFragment::class.java, shown().javaClass)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.findViewById<DrawerLayout>(R.id.drawer_layout).getDrawerLockMode(GravityCompat.START))

        // Behind it, home shows the dashboard: one card per enabled dashboard feature; without a
        // licence none is enabled.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.action_global_home)
        idle()
        val home = shown() as HomeFragment
        // licensing's home dialog over it once: none was left under the paywall
        assertEquals(1, host.childFragmentManager.fragments.count { it is BetterSubscriptionDialogFragment })
        val dashboard =
            home.childFragmentManager.findFragmentById(R.id.mainContentFragment) as ProgressCardDashboardFragment
        val cards = dashboard.requireView().findViewById<RecyclerView>(R.id.dashboard_feature_list)
        assertEquals(AppFeatures.instance.enabledFeatureIds(app).size, cards.adapter!!.itemCount)
        // The drawer holds each of its entries once
        val drawer = main.supportFragmentManager.findFragmentById(R.id.navigation_drawer_fragment)!!
        assertEquals(listOf("licensing-side-panel", "AppNavDrawerMenuFragment"), drawer.childFragmentManager.fragments.map { it.tag })

        // Settings, from the drawer: the general, activity log and licence entries
        main.findViewById<View>(R.id.nav_setting).performClick()
        idle()
        val settings = shown() as AppSettingsFragment
        assertEquals(3, settings.childFragmentManager.fragments.size)

        // The activity log, from its settings entry
        settings.childFragmentManager.findFragmentByTag("settings-activity-log")!!.requireView().performClick()
        idle()
        assertTrue(shown() is ActivityLogFragment)

        // Help, from the drawer
        main.findViewById<View>(R.id.nav_help).performClick()
        idle()
        assertTrue(shown() is HelpFragment)

        // General, from settings: its sub-list holds the product suggestions toggle
        main.findViewById<View>(R.id.nav_setting).performClick()
        idle()
        (shown() as AppSettingsFragment).childFragmentManager.findFragmentByTag("settings-category-general")!!.requireView().performClick()
        idle()
        val general = shown() as SettingsGeneralDetailsFragment
        assertSame(general.requireView().findViewById(R.id.general_sub_list),
            general.childFragmentManager.findFragmentByTag("settings-product-suggestion")!!.requireView().parent)
    }

    /**
     * Remote Config names an onboarding image whose host takes the connection and answers nothing:
     * the splash waits ten seconds for it at most, then hands over to MainActivity.
     */
    @Test
    fun anOnboardingImageThatNeverArrivesHoldsTheSplashTenSecondsAtMost() {
        val config = RemoteConfigServer()
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        config.put("onboarding_image_url", "https://127.0.0.1:${silent.localPort}/welcome_Android1x.png")
        PropertyManager.getProperties().setProperty("remoteconfig.url", config.url())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        for (i in 0 until 100) {
            if (splash.get().isFinishing) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
        splash.destroy()
        silent.close()
        config.stop()
    }

    @Test
    fun anUpdatedInstallIsWelcomedOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            lastUpdateTime = firstInstallTime + 1
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        // Unpaid, it meets the paywall; behind it, home sends it on to the welcome
        assertTrue(shown() is FreshInstallFragment)
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.action_global_home)
        idle()
        assertTrue(shown() is WelcomeFragment)

        main.findViewById<View>(R.id.btn_get_started).performClick()
        idle()
        assertTrue(shown() is HomeFragment)
        assertTrue(app.getSharedPreferences("pref.APP_GENERAL", 0).getBoolean("key.WELCOME_SCREEN_DISPLAYED", false))
    }
}
