package com.pritario.feature.licensing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.pritario.appsdk.App
import com.pritario.feature.licensing.settings.AboutFragment
import com.pritario.licenseprovider.paywall.ui.FreshInstallFragment
import com.pritario.widgets.PageSpec1
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The licensing feature's screens that its links open: the about screen (the settings tile) with
 * the app's version, the licence's product serial (none for an unactivated install) and its links,
 * and the expiring screen (the expiring popup's renew), which closes itself while the licence has no
 * renewal method.
 */
@RunWith(RobolectricTestRunner::class)
class LicensingScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val shown = mutableListOf<Int>()

    @Before
    fun setUp() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.1.0"
    }

    /** Opens [link] in the licensing feature's graph; the screen it shows. */
    private fun open(link: String): androidx.fragment.app.Fragment {
        val feature = (app as App).feature("licensing") as LicensingFeature
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = feature.onCreateNavGraph(host.navController.navInflater)!!
        host.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
        host.navController.navigate(Uri.parse(link))
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun theAboutScreenShowsTheVersionAndSerialAndOpensTheLicenceAgreement() {
        val about = open("inapp://features/licensing/about") as AboutFragment
        val page = about.requireView().findViewById<PageSpec1>(R.id.page_spec1)
        assertEquals(listOf(
            PageSpec1.Subtitle(app.getString(R.string.license_about_version), "4.1.0"),
            PageSpec1.Subtitle(app.getString(R.string.license_about_product_serial), "")
        ), page.subtitles)
        assertEquals(app.getString(R.string.license_about_eula), page.links[0].text)
        page.links[0].onClicked()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.contains("ssdcat=175"))
    }

    @Test
    fun theExpiringScreenOfAnInstallWithNothingToRenewClosesItself() {
        assertTrue(open("scheme://license/expiring/renew") is FreshInstallFragment)
        assertEquals(listOf(R.id.license_fresh_install_fragment, R.id.license_expiring_fragment, R.id.license_fresh_install_fragment), shown)
    }
}
