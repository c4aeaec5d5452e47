package com.pritario.feature.appupdate

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.JsonObject
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.App
import com.pritario.n360.MainActivity
import com.pritario.n360.SplashActivity
import com.pritario.n360.home.HomeFragment
import com.reliancejio.mobilesecurity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.RemoteConfigServer

/**
 * App updates in program B, from its start: N360App creates AppUpdateFeature from its manifest;
 * the splash screen's Remote Config fetch (stubs/server/RemoteConfigServer) activates the app
 * update's values, on which the feature asks the store (the library's FakeAppUpdateManager) again
 * and, for an update to install at once, queues home's immediate update dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = RemoteConfigServer()
    private val store = FakeAppUpdateManager(app)
    private lateinit var splash: SplashActivity

    @After
    fun stopServer() = server.stop()

    private fun homeDialogsAfterTheSplash(): List<String> {
        PropertyManager.getProperties().setProperty("remoteconfig.url", server.url())
        val feature = (app as App).feature("app_update") as AppUpdateFeature
        val controller = AppUpdateFeature::class.java.getDeclaredField("appUpdateController")
            .apply { isAccessible = true }.get(feature)
        AppUpdateController::class.java.getDeclaredField("appUpdateManager")
            .apply { isAccessible = true }.set(controller, store)
        val dialogs = feature.getEntryPoints("HomeDialog", setOf("NoSpec"))
        dialogs.observeForever { }

        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        for (i in 0 until 100) {
            if (splash.isFinishing) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(splash.isFinishing)
        return dialogs.value.orEmpty().map { it.fragmentName }
    }

    /**
     * The installed version (1) is deprecated on the server: the update that may wait must not. Its
     * dialog shows over home (behind the paywall, as once paid) with its texts and button.
     */
    @Test
    fun anUpdateOfADeprecatedVersionIsAskedForOnHome() {
        server.put(RemoteConfigEventObserver.DEPRECATED_VERSION_KEY, "1")
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        assertEquals(listOf(AppUpdateImmediateDialog::class.java.name), homeDialogsAfterTheSplash())

        // Behind the paywall: licensing hands on the paid product's settings, which enable the feature
        (app as App).feature("app_update")!!.managedSettings.value = JsonObject().apply { addProperty("config", "enabled") }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.fragments.first() is HomeFragment)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<AppUpdateImmediateDialog>().single().dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.app_update_dialog_title), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertEquals(app.getString(R.string.app_update_dialog_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.app_update_dialog_update), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun anImmediateUpdateIsAskedForOnHome() {
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        assertEquals(listOf(AppUpdateImmediateDialog::class.java.name), homeDialogsAfterTheSplash())
    }

    /** An update that may wait asks for nothing: the server's deprecated version, no number, reads as 0. */
    @Test
    fun anUpdateThatMayWaitAsksForNothing() {
        server.put(RemoteConfigEventObserver.DEPRECATED_VERSION_KEY, "3b")
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        assertTrue(homeDialogsAfterTheSplash().isEmpty())
    }
}
