package com.pritario.feature.internetsecurity

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Switch
import androidx.fragment.app.Fragment
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.feature.urlreputation.ReputationCaches
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.internetsecurity.webprotection.AccessibilityListener
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment
import com.pritario.feature.internetsecurity.webprotection.WarningActivity
import com.pritario.feature.internetsecurity.webprotection.WarningExternalBrowserFragment
import com.pritario.feature.internetsecurity.webprotection.WebProtection
import com.pritario.feature.internetsecurity.webprotection.WebProtectionSettingsEntryFragment
import com.pritario.websecurityinterface.UrlReputationInfo
import com.reliancejio.mobilesecurity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.ReputationServer

/**
 * Program B's web protection (InternetSecurityFeature, created by the program's start from
 * raw/feature_config_internet_security). The install is unpaid, so the licence keeps it off; the
 * blocking tests start behind that check, with the accessibility listener's task for a browser
 * window, as the service runs it once protection is on.
 */
@RunWith(RobolectricTestRunner::class)
class InternetSecurityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val chrome = ComponentName(CHROME, "org.chromium.chrome.browser.ChromeTabbedActivity")
    private lateinit var server: ReputationServer
    private lateinit var feature: InternetSecurityFeature

    @Before
    fun setUp() {
        server = ReputationServer()
        server.rate("phish.example", "PHISH")
        PropertyManager.getProperties().setProperty("webreputation.brief.url", server.briefUri())
        ReputationCaches.clear()
        feature = FeatureHelper.getFeature(app)!!
        installChrome()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Chrome is installed; the feature loads its components as its package receiver does. */
    private fun installChrome() {
        val appInfo = ApplicationInfo().apply { packageName = CHROME; name = "Chrome" }
        val activity = ActivityInfo().apply { packageName = CHROME; name = chrome.className; applicationInfo = appInfo }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = CHROME; applicationInfo = appInfo })
        shadowOf(app.packageManager).addOrUpdateActivity(activity)
        shadowOf(app.packageManager).setApplicationIcon(CHROME, ColorDrawable(Color.BLUE))
        shadowOf(app.packageManager).addIntentFilterForActivity(chrome,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val manager = feature.webProtection.browserComponentManager
        manager.addBrowserComponents(manager.loadBrowserComponents("com_android_chrome"))
    }

    /** A Chrome window whose address bar shows the url. */
    private fun browserShows(service: AccessibilityService, url: String): AccessibilityEvent {
        val addressBar = AccessibilityNodeInfo.obtain().apply { className = "android.widget.EditText"; text = url }
        val root = AccessibilityNodeInfo.obtain().apply { className = "android.widget.FrameLayout" }
        shadowOf(root).addChild(addressBar)
        shadowOf(service).setRootInActiveWindow(root)
        return AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = CHROME
            className = chrome.className
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The listener, in the service, with Chrome in the foreground, checks the address bar's url. */
    private fun check(listener: AccessibilityListener, service: ScanAccessibilityService, url: String) {
        val component = feature.webProtection.browserComponentManager.getBrowserComponentMap()[chrome]!!
        listener.getWebProtectionTask(service, browserShows(service, url), component).executeOnExecutor()
    }

    private fun listenerIn(service: ScanAccessibilityService) = AccessibilityListener().apply {
        onCreate(service)
        assertTrue(isMonitoredApp(chrome))
        onEnterApp(chrome)
    }

    @Test
    fun unpaidInstallLeavesBrowsingUnprotected() {
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.entitlement.value)
        assertEquals(FeatureStatus.Setup.REQUIRED, feature.setup!!.value)
        assertNotEquals(0, WebProtection.featureStatus)
        val service = Robolectric.setupService(ScanAccessibilityService::class.java)
        service.onAccessibilityEvent(browserShows(service, "http://phish.example/login"))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.queried().isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aMaliciousSiteInTheAddressBarIsBlocked() {
        val service = Robolectric.setupService(ScanAccessibilityService::class.java)
        check(listenerIn(service), service, "http://phish.example/login?user=1")
        idleUntil { server.queried().isNotEmpty() && shadowOf(app).peekNextStartedActivity() != null }

        val warning = shadowOf(app).nextStartedActivity
        assertEquals(WarningActivity::class.java.name, warning.component!!.className)
        assertEquals("http://phish.example/login", warning.getStringExtra("blocked_url"))
        assertEquals(UrlReputationInfo.ReputationCategory.MALWARE, warning.getSerializableExtra("url_reputation"))
        assertEquals(CHROME, warning.getStringExtra("package_name"))
        // Chrome's blocker configuration: the browser goes back before the warning comes up.
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, shadowOf(service).globalActionsPerformed[0])
        // The warning's three choices read differently
        Robolectric.buildActivity(WarningActivity::class.java, warning).setup()
        val dialog = ShadowDialog.getLatestDialog()
        val labels = listOf(R.id.do_not_visit, R.id.view_details, R.id.visit_anyway).map { dialog.findViewById<Button>(it).text.toString() }
        assertEquals(3, labels.filter { it.isNotBlank() }.toSet().size)
    }

    @Test
    fun aWarningPausedAndResumedShowsItsDialogOnce() {
        val warning = Intent(app, WarningActivity::class.java).putExtra("class_name", "WarningExternalBrowserFragment")
            .putExtra("package_name", CHROME).putExtra("activity_name", chrome.className)
            .putExtra("blocked_url", "http://phish.example/login")
            .putExtra("url_reputation", UrlReputationInfo.ReputationCategory.MALWARE)
        // The notification shade pulled down over the warning and up again
        val activity = Robolectric.buildActivity(WarningActivity::class.java, warning).setup().pause().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is WarningExternalBrowserFragment })
    }

    @Test
    fun safeSitesRepeatsAndLocalPagesAreNotBlocked() {
        val service = Robolectric.setupService(ScanAccessibilityService::class.java)
        val listener = listenerIn(service)
        check(listener, service, "https://www.news.example/today")
        idleUntil { server.queried().isNotEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("news.example/today", listener.getLastUrl())
        assertNull(shadowOf(app).nextStartedActivity)

        // The same page again and the site report's page are not looked up.
        val report = AccessibilityListener.SAFE_WEB_URL + "news.example"
        check(listener, service, "https://www.news.example/today")
        check(listener, service, report)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.queried().size)
        assertEquals(report, listener.getLastUrl())

        // The user left the browser before the answer came: nothing is blocked.
        listener.onExitApp(chrome)
        check(listener, service, "http://phish.example/account")
        idleUntil { server.queried().size > 1 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(listener.getLastUrl())
    }

    /** The screen in an activity of the program's theme. */
    private fun show(screen: Fragment): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.N360Theme)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun theScreenListsTheBrowsersAndAsksForTheAccessibilityService() {
        val screen = InternetSecurityMainFragment()
        show(screen)

        // First visit: the accessibility service is off, so its settings open.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        val browsers = screen.childFragmentManager.findFragmentByTag("browser_list_fragment") as BrowserItemsFragment
        assertEquals(listOf("Chrome"), browsers.browserItems.map { it.title })
        assertEquals(com.pritario.widgets.CardType.DISABLED, browsers.browserItems[0].cardType)
        assertEquals(1, (browsers.requireView() as RecyclerView).adapter!!.itemCount)
        assertTrue(screen.isFtuxShown())
    }

    @Test
    fun theSettingsEntryAsksForTheServiceThenShowsTheSwitch() {
        val entry = WebProtectionSettingsEntryFragment()
        val controller = show(entry)
        val button = entry.requireView().findViewById<Button>(R.id.naw_tile_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // The user turns the service on and comes back: a switch, off while the install is unpaid.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/" + ScanAccessibilityService::class.java.name)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val switch = entry.requireView().findViewById<Switch>(R.id.naw_tile_switch)
        assertEquals(View.VISIBLE, switch.visibility)
        assertFalse(switch.isChecked)
    }

    companion object {
        private const val CHROME = "com.android.chrome"
    }
}
