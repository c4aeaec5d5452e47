package com.pritario.feature.sefliveupdate

import android.Manifest
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanretro.liveupdate.DefinitionsPatch
import com.lanretro.liveupdate.ShadowDataPartition
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.App
import com.pritario.feature.sefliveupdate.internal.LuPreferences
import com.pritario.feature.sefliveupdate.ui.LiveUpdateFragment
import com.pritario.n360.MainActivity
import com.pritario.n360.home.HomeFragment
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.LiveUpdateServer
import java.time.Duration

/**
 * Definition updates in program B: N360App creates SefLiveUpdateFeature from its manifest, which
 * schedules the automatic update once the app is ready; the feature's shortcut opens the live update screen, whose run
 * asks the live-update server for the scan engine's components.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDataPartition::class])
class SefLiveUpdateTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The automatic updates start once the app is ready; an install that has not finished its
     * onboarding (an unpaid one) schedules none.
     */
    @Test
    fun anInstallStillOnboardingSchedulesNoUpdate() {
        shadowOf(Looper.getMainLooper()).idle()

        val startup = (app as App).startupState
        startup.observeForever { }
        assertEquals(App.StartupState.ONBOARDING, startup.value)
        assertEquals(emptyList<WorkInfo>(), WorkManager.getInstance(app).getWorkInfosForUniqueWork("lu-worker").get())
    }

    /**
     * The live update screen, opened by the feature's deep link (its shortcut's, behind the
     * paywall, as the program does once paid), updates the scan engine's components with the
     * signed definitions patch on the live-update server and returns home; the update is recorded
     * and the next scan convicts the app that only the patch names.
     */
    @Test
    fun theShortcutAppliesASignedDefinitionsPatch() {
        val server = LiveUpdateServer()
        try {
            DefinitionsPatch.publish(server, "com.example.fakebank")
            runUpdate(server)

            assertEquals(listOf(WorkInfo.State.SUCCEEDED), luWork())
            assertNotEquals(0L, LuPreferences(app).getLastUpdateTime())
            assertTrue(DefinitionsPatch.convicts(app, "com.example.fakebank"))
        } finally {
            server.stop()
        }
    }

    /** A patch changed after the server signed it is refused; the failed update is not recorded. */
    @Test
    fun aTamperedPatchFailsTheUpdate() {
        val server = LiveUpdateServer()
        try {
            DefinitionsPatch.publish(server, "com.example.fakebank")
            server.publish("defs.zip", byteArrayOf('P'.code.toByte(), 'K'.code.toByte(), 5, 6))
            runUpdate(server)

            assertTrue(server.requested().contains("defs.zip"))
            assertEquals(listOf(WorkInfo.State.FAILED), luWork())
            assertEquals(0L, LuPreferences(app).getLastUpdateTime())
            assertFalse(DefinitionsPatch.convicts(app, "com.example.fakebank"))
        } finally {
            server.stop()
        }
    }

    /** Opens the live update screen against the server and waits until it has gone home. */
    private fun runUpdate(server: LiveUpdateServer) {
        grantSmsSecurityItsPermissions()
        PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", server.url())
        // the screen opens; a fast run may already have gone home when the link returns
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        var opened = false
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is LiveUpdateFragment) opened = true
            }
        }, true)
        val main = controller.setup().get()
        openLiveUpdate(main)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        assertTrue(opened)
        awaitHome(::shown)
        assertTrue(shown() is HomeFragment)
    }

    private fun luWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("lu-worker").get().map { it.state }

    /** With the live-update server out of reach the run fails, and the screen returns home. */
    @Test
    fun anUnreachableServerFailsTheUpdate() {
        val server = LiveUpdateServer()
        server.stop()
        runUpdate(server)

        assertEquals(listOf(WorkInfo.State.FAILED), luWork())
    }

    /** The feature's deep link, behind the paywall that an unpaid start opens. */
    private fun openLiveUpdate(main: MainActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(Uri.parse("scheme://features/sef_live_update/main"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Without them the security feature needs setup and home's onboarding opens its dashboard. */
    private fun grantSmsSecurityItsPermissions() =
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)

    /** Runs the main looper until the update has ended and the screen has gone home. */
    private fun awaitHome(shown: () -> Fragment?) {
        for (i in 0 until 200) {
            if (shown() is HomeFragment) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }
}
