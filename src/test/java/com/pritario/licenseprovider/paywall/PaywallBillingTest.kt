package com.pritario.licenseprovider.paywall

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.ProxyBillingActivity
import com.android.vending.billing.InAppBillingService
import com.lanretro.inappbilling.PlayStore
import com.lanretro.nlt.Receipt
import com.lanretro.propertymanager.PropertyManager
import com.pritario.analytics.Analytics
import com.pritario.licenseprovider.paywall.billing.IAPController
import com.pritario.licenseprovider.paywall.billing.domain.interactor.GetPurchases
import com.pritario.licenseprovider.paywall.billing.domain.interactor.StartPurchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.mobile.analytics.appsflyer.AppsFlyerAnalytics
import shared.mobile.license.paywall.billing.domain.model.PurchaseProduct
import shared.mobile.license.paywall.billing.domain.repository.BillingRepository

/**
 * Buying on the paywall: a purchase goes through the Play billing client (IAPController) to the
 * billing stand-in, which opens Google Play's purchase screen; nothing is bought unless the test
 * sets a purchase in the store.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallBillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val annual = "n360.deluxe.annual"

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun <T> run(block: suspend () -> T): T {
        val result: Deferred<T> = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        await { result.isCompleted }
        return result.getCompleted()
    }

    private fun store(): InAppBillingService = PlayStore.install(app).apply {
        addProduct(annual, "subs", "\u20b91,299.00", 1_299_000_000L, "INR")
        PropertyManager.getProperties().setProperty("public_key_am", publicKey)
    }

    @Test
    fun aPurchaseOpensGooglePlayAndBuysNothing() {
        val store = store()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val startPurchase = StartPurchase(BillingRepository(IAPController(app)), Analytics.instance, AppsFlyerAnalytics())
        val receipts = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            startPurchase(activity, PurchaseProduct(annual, "subs", "\u20b91,299.00", "INR"), "#paywall")
        }
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val proxy = shadowOf(activity).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, proxy.component!!.className)
        // Google Play's purchase screen opens; the user leaves it without buying
        val proxyActivity = Robolectric.buildActivity(ProxyBillingActivity::class.java, proxy).setup().get()
        val screen = shadowOf(proxyActivity).nextStartedActivityForResult.intent
        assertEquals(InAppBillingService.PURCHASE_ACTION, screen.action)
        shadowOf(proxyActivity).receiveResult(screen, Activity.RESULT_CANCELED, null)
        await { receipts.isCompleted }
        assertTrue(receipts.getCompleted().isEmpty())
        assertTrue(store.ownedSkus().isEmpty())
    }

    @Test
    fun ownedPurchasesAreVerifiedAndAStoreMissingIsReported() {
        val controller = IAPController(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No Play Store on the device: billing is unavailable
        assertEquals(-34, run { controller.startPurchaseFlow(activity, annual, "subs") }.error)

        val store = store()
        store.setPurchase(app.packageName, annual)
        // An owned purchase signed by the store is returned as it is, without a new purchase
        val owned = run { controller.startPurchaseFlow(activity, annual, "subs") }
        assertTrue(owned.status)
        assertFalse(store.calls().contains("getBuyIntent"))
        val receipts: List<Receipt> = run { GetPurchases(BillingRepository(controller))() }
        assertEquals(owned.data!!.purchaseReceipts[0].data, receipts.single().data)

        // Signed with a key the app doesn't hold: refused
        PropertyManager.getProperties().setProperty("public_key_am", InAppBillingService(app).publicKey)
        assertEquals(-32, run { controller.startPurchaseFlow(activity, annual, "subs") }.error)
    }
}
