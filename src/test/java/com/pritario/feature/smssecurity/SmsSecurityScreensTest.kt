package com.pritario.feature.smssecurity

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.telephony.SmsProvider
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.n360.MainActivity
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * SMS security's screens in program B, opened in MainActivity's graph the way the security
 * dashboard opens a feature (`nav_graph_smssecurity`, nested in the security feature's graph).
 * The feature's screen sends the user to setup once, then lists the risky messages kept; its
 * settings turn the alert off and show their tool tip.
 */
@RunWith(RobolectricTestRunner::class)
class SmsSecurityScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: NavHostFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    @Before
    fun openTheFeatureGraph() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // The security dashboard's tile opens an entitled feature's graph by its id (unpaid, the
        // feature is hidden; the notifications' deep link lands on home while onboarding lasts).
        host.navController.navigate(R.id.nav_graph_smssecurity)
        idle()
    }

    @Test
    fun theFeatureScreenSendsToSetupOnceThenListsTheRiskyMessage() {
        // The feature's screen opens its setup the first time.
        assertTrue(shown() is SmsSetupFragment)
        host.navController.popBackStack()
        idle()
        val screen = shown() as MainFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.riskMessagesRecyclerView)
        assertEquals(0, list.adapter!!.itemCount)

        // A risky message the scan kept, still in the inbox: the screen lists it.
        Robolectric.setupContentProvider(SmsProvider::class.java, "sms")
        val body = "Your parcel is waiting: https://www.login-verify.example/track"
        val values = ContentValues()
        values.put(Telephony.Sms.ADDRESS, "+14155550100")
        values.put(Telephony.Sms.BODY, body)
        values.put(Telephony.Sms.DATE, 1_000L)
        app.contentResolver.insert(Uri.parse("content://sms/inbox"), values)
        SmsSecurityFeature.getFeature(app)!!.onBlockedSmsReceived(SmsMessage("+14155550100", "1000", body))
        for (i in 0 until 100) {
            if (list.adapter!!.itemCount == 1) break
            screen.onResume()
            idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(app.resources.getQuantityString(R.plurals.feature_orange_state_dashboard_title, 1, 1),
            screen.requireView().findViewById<TextView>(R.id.dashboardTitle).text.toString())
    }

    @Test
    fun settingsTurnTheAlertOffAndShowTheirToolTip() {
        host.navController.navigate(R.id.smsSecuritySettingsFragment)
        idle()
        val settings = shown() as SmsSecuritySettingsFragment
        val feature = SmsSecurityFeature.getFeature(app)!!
        assertTrue(feature.isShowRiskyMessageDialogAllowed)
        val rows = settings.requireView().findViewById<RecyclerView>(R.id.card_list)
        val row = rows.findViewHolderForAdapterPosition(0) as SmsSecuritySettingsFragment.SettingsViewHolder
        val toggle = row.tileView.findViewById<Switch>(R.id.naw_tile_switch)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        assertFalse(feature.isShowRiskyMessageDialogAllowed)

        settings.requireView().findViewById<View>(R.id.card_icon).performClick()
        idle()
        val toolTip = settings.parentFragmentManager.findFragmentByTag("TooltipDialog") as ToolTipDialog
        assertNotNull(toolTip.requireView().findViewById<View>(R.id.toolTipDialog))
    }
}
