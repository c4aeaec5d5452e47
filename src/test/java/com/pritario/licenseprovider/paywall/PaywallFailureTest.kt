package com.pritario.licenseprovider.paywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.licenseprovider.paywall.ui.PaywallFailureFragment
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

/**
 * The paywall's failure screen: a sign-in that the cloud connect flow ends with an error, while the
 * onboarding is pending (a product instance is stored but its data files are not on the device),
 * leads from the fresh install screen to the failure screen, which tells which error it was.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallFailureTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The published core data is process-wide: leave the next test an empty product instance
        app.getSharedPreferences("pref_product_instance", Context.MODE_PRIVATE).edit().clear().commit()
        ProductCoreModel.productCoreLiveData.value = ProductCoreModel.ProductInstanceStore(app).loadProductCoreData()
    }

    private fun openPaywallWithPendingOnboarding(): Pair<FragmentActivity, NavHostFragment> {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.1.0"
        val feature = (app as App).feature("licensing") as LicensingFeature
        // An activation stored its product instance; the data file it names is not downloaded yet
        val payload = Base64.encodeToString("""{"data":{"resources":["http://localhost:9/res/pack.zip"]}}""".toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
        app.getSharedPreferences("pref_product_instance", Context.MODE_PRIVATE).edit()
            .putString("key_product_instance", """{"payload":"$payload"}""").commit()
        ProductCoreModel.productCoreLiveData.value = ProductCoreModel.ProductInstanceStore(app).loadProductCoreData()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = feature.onCreateNavGraph(host.navController.navInflater)!!
        shadowOf(Looper.getMainLooper()).idle()
        return activity to host
    }

    /** Signs in from the fresh install screen; the cloud connect flow ends with [code] and [detail]. */
    private fun signInFailing(code: Int, detail: String): PaywallFailureFragment {
        val (activity, host) = openPaywallWithPendingOnboarding()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.btn_sign_in).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CloudConnectActivity::class.java.name, started.intent.component!!.className)
        Robolectric.buildActivity(CloudConnectActivity::class.java, started.intent).create().get().finishWithError(code, detail)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as PaywallFailureFragment
    }

    @Test
    fun aSignInLostToTheNetworkShowsTheNetworkError() {
        val page = signInFailing(9, "").requireView()
        assertEquals(app.getString(R.string.license_paywall_failure_title_activation), page.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(app.getString(R.string.license_paywall_failure_network_error), page.findViewById<TextView>(R.id.sub_title_tv).text.toString())
    }

    @Test
    fun aServerRefusalQuotesItsCodeAndOffersSupportAndClosingTheApp() {
        val page = signInFailing(7, "SEAT_LIMIT").requireView()
        assertEquals(app.getString(R.string.license_paywall_failure_activation_server_error, "SEAT_LIMIT"), page.findViewById<TextView>(R.id.sub_title_tv).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.sub_title_tv).text.contains("SEAT_LIMIT"))
        assertEquals(app.getString(R.string.license_paywall_failure_activation_close_app), page.findViewById<Button>(R.id.primary_btn).text.toString())
        assertEquals(app.getString(R.string.license_paywall_failure_contact_support), page.findViewById<Button>(R.id.secondary_btn).text.toString())
        // Contact support: the managed settings name no page, so the configured default opens
        PropertyManager.getProperties().setProperty("licensing.default_support_url", "https://support.example.test/activation")
        page.findViewById<Button>(R.id.secondary_btn).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://support.example.test/activation", browser.dataString)
    }
}
