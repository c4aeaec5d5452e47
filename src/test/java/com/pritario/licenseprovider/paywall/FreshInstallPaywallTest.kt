package com.pritario.licenseprovider.paywall

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.lanretro.inappbilling.PlayStore
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureJsonMetadata
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.licenseprovider.paywall.ui.ExpiredFragment
import com.pritario.licenseprovider.paywall.ui.FreshInstallFragment
import com.pritario.licenseprovider.paywall.ui.PaywallBottomSheetDialogFragment
import com.pritario.licenseprovider.paywall.ui.ProductDetailsFragment
import com.pritario.licenseprovider.paywall.ui.PurchaseOptionsFragment
import com.reliancejio.mobilesecurity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CatalogServer

/**
 * The licensing feature's paywall, as program B opens it for an unpaid install (its setup is
 * required): the fresh install screen shows the EULA and the catalogue's offers priced by the
 * store; choosing a plan shows one card per offer. The renewal screen, where the paywall goes for
 * an expired licence, offers the plans and the redeem sheet.
 */
@RunWith(RobolectricTestRunner::class)
class FreshInstallPaywallTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var catalog: CatalogServer

    @Before
    fun setUp() {
        catalog = CatalogServer()
        PropertyManager.getProperties().setProperty("xls.uri", catalog.uri())
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("in")
        // An installed app has a version name, which the licence library's upgrade check reads
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.1.0"
    }

    @After
    fun tearDown() = catalog.stop()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The feature's graph in a navigation host, as the main screen opens a feature's setup. */
    private fun openPaywall(): NavHostFragment {
        val json = app.resources.openRawResource(R.raw.feature_config_licensing).use { it.readBytes().toString(Charsets.UTF_8) }
        val feature = Feature.create(app, FeatureJsonMetadata(app, json)) as LicensingFeature
        feature.onCreate()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = feature.onCreateNavGraph(host.navController.navInflater)!!
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun NavHostFragment.shown(): Fragment = childFragmentManager.primaryNavigationFragment!!

    @Test
    fun aFreshInstallChoosesAmongTheCataloguesOffers() {
        store()
        val host = openPaywall()
        val paywall = host.shown() as FreshInstallFragment
        val view = paywall.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.price_eula_layout).visibility)
        assertTrue(view.findViewById<TextView>(R.id.tv_eula).text.endsWith(app.getString(R.string.license_paywall_privacy_policy_link_string) + "."))

        val choose = view.findViewById<Button>(R.id.btn_select_purchase)
        await { choose.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.license_paywall_button_title_choose_your_plan), choose.text.toString())
        choose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val options = host.shown() as PurchaseOptionsFragment
        val pager = options.requireView().findViewById<ViewPager2>(R.id.choose_plan_viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // The plan card shows its price
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val card = options.childFragmentManager.fragments.first { it is ProductDetailsFragment }.requireView()
        assertTrue(card.findViewById<TextView>(R.id.product_price).text.contains("\u20b91,299.00"))
    }

    private fun store() = PlayStore.install(app).apply {
        addProduct("com.lanretro.mobilesecurity.3_user.renewable.annual", "subs", "\u20b91,299.00", 1_299_000_000L, "INR")
        addProduct("com.lanretro.mobilesecurity.3_user.renewable.monthly", "subs", "\u20b9129.00", 129_000_000L, "INR")
    }

    @Test
    fun theRenewalScreenOffersThePlansAndTheRedeemSheet() {
        store()
        val host = openPaywall()
        // Where the paywall goes once the licence reads expired
        host.navController.navigate(R.id.expired_license_fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val renewal = host.shown() as ExpiredFragment
        val page = renewal.requireView()
        val primary = page.findViewById<Button>(R.id.primary_btn)
        await { primary.text.toString() == app.getString(R.string.license_paywall_button_title_choose_your_plan) }
        assertEquals(app.getString(R.string.license_paywall_expired_subtitle), page.findViewById<TextView>(R.id.sub_title_tv).text.toString())

        page.findViewById<Button>(R.id.secondary_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = renewal.parentFragmentManager.findFragmentByTag("PaywallBottomSheetDialogFragment") as PaywallBottomSheetDialogFragment
        listOf(R.id.enter_prod_key_btn, R.id.enter_partner_code_btn, R.id.retrive_your_purchase_btn).forEach {
            assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(it).visibility)
        }

        primary.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.shown() is PurchaseOptionsFragment)
    }

    @Test
    fun withoutAStoreThePaywallOffersToTryAgain() {
        val host = openPaywall()
        val view = host.shown().requireView()
        val retry = view.findViewById<Button>(R.id.btn_select_purchase)
        await { retry.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.license_product_details_try_again_btn), retry.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_product_details_fetching_error_msg).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_product_pricing).visibility)
    }
}
