package com.pritario.n360.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pritario.activitylog.ActivityLogContract
import com.pritario.activitylog.ActivityLogWriter
import com.pritario.n360.MainActivity
import com.pritario.n360.SplashActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The activity log, from program B's start: behind the paywall, as once paid, Settings → Activity
 * log → clear all asks for confirmation (an androidx AlertDialog), and its button empties the log.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun clearAllEmptiesTheLogOnceConfirmed() {
        val app = RuntimeEnvironment.getApplication()
        ActivityLogWriter.writeLog(app, app.getString(R.string.antimalware_log_tag), "Threat found",
            app.getString(R.string.anti_malware), ActivityLogWriter.LogLevel.WARNING)
        fun rows() = app.contentResolver.query(ActivityLogContract.Events.contentUri(app), null, null, null, null)!!.use { it.count }
        assertEquals(1, rows())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        for (i in 0 until 100) {
            if (splash.isFinishing) break
            idle()
            Thread.sleep(50)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.action_global_home)
        idle()
        main.findViewById<View>(R.id.nav_setting).performClick()
        idle()
        (shown() as AppSettingsFragment).childFragmentManager.findFragmentByTag("settings-activity-log")!!.requireView().performClick()
        idle()
        val log = shown() as ActivityLogFragment

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_clear_all))
        idle()
        val dialog = (log.childFragmentManager.findFragmentByTag("confirmtag") as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.clear_all_confirmation_text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val clear = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.clear_all), clear.text.toString())
        clear.performClick()
        idle()
        assertEquals(0, rows())
    }
}
