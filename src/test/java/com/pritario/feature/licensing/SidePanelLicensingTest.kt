package com.pritario.feature.licensing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.crossappsso.SsoAccount
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.App
import com.pritario.feature.licensing.sidepanel.LicensingFragment
import com.reliancejio.mobilesecurity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The side panel's licensing section, opened as the drawer hosts an entry point: a signed-in
 * account shows its name and e-mail, and a tap opens the contextual menu whose "my account" entry
 * opens the account page; with no account the profile stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class SidePanelLicensingTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        AccountManager.getInstance().accountState.value = null
    }

    private fun openPanel(): View {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.1.0"
        // The licence library's feature settings, which show the sign-in
        (app.feature("licensing") as LicensingFeature).managedSettings.value = JsonObject()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val panel = LicensingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return panel.requireView()
    }

    @Test
    fun aSignedInAccountOpensItsAccountPageFromTheProfileMenu() {
        PropertyManager.getProperties().setProperty("ngp.uri", "https://account.example.test/?p=%s&r=%s")
        AccountManager.getInstance().accountState.value = SsoAccount("ann@example.test", "guid-1", "Ann", "Lee", "idp")
        val view = openPanel()
        shadowOf(Looper.getMainLooper()).idle()

        val profile = view.findViewById<View>(R.id.license_side_panel_profile)
        assertEquals(View.VISIBLE, profile.visibility)
        assertEquals("Ann Lee", view.findViewById<TextView>(R.id.license_side_panel_name).text.toString().trim().replace("\\s+".toRegex(), " "))
        assertEquals("ann@example.test", view.findViewById<TextView>(R.id.license_side_panel_email).text.toString())

        profile.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as LinearLayout
        val account = menu.getChildAt(0) as TextView
        assertEquals(app.getString(R.string.license_profile_my_account), account.text.toString())
        account.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(true, page.dataString!!.startsWith("https://account.example.test/?p="))
    }

    @Test
    fun withoutAnAccountTheProfileStaysHidden() {
        val view = openPanel()
        assertEquals(View.GONE, view.findViewById<View>(R.id.license_side_panel_profile).visibility)
        assertEquals(0, view.findViewById<LinearLayout>(R.id.license_side_panel_menu).childCount)
    }
}
