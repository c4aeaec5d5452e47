package com.pritario.licenseprovider.paywall

import android.content.Context
import android.content.Intent
import com.app.license.paywall.RequestQueueProvider
import com.lanretro.inappbilling.PlayStore
import com.pritario.licenseprovider.paywall.ui.PaywallViewModel
import com.pritario.licenseprovider.paywall.ui.OfferingState
import com.pritario.licenseprovider.paywall.ui.ErrorInfo
import com.pritario.licenseprovider.paywall.ui.ViewStateEvent
import android.os.Looper
import android.telephony.TelephonyManager
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import com.lanretro.nlt.License
import com.lanretro.propertymanager.PropertyManager
import com.pritario.licenseprovider.paywall.catalog.data.XlsDataRepository
import com.pritario.licenseprovider.paywall.catalog.data.network.XlsRemote
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CatalogServer
import shared.mobile.license.paywall.catalog.data.local.LocalDataSource
import java.lang.reflect.Proxy

/**
 * The paywall's catalogue: the products come from the catalogue server (XlsRemote) for the
 * device's country (RegionLocator) and are kept for the paywall's screens.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallCatalogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var catalog: CatalogServer

    /** An unpaid install's licence: freshly installed, with no payment or purchase. */
    private fun license(state: License.ProductState) = Proxy.newProxyInstance(
        License::class.java.classLoader, arrayOf(License::class.java)
    ) { _, method, _ -> if (method.name == "getProductState") state else null } as License

    private fun <T> run(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        return result.getCompleted()
    }

    @Before
    fun setUp() {
        catalog = CatalogServer()
        PropertyManager.getProperties().setProperty("xls.uri", catalog.uri())
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("in")
    }

    @After
    fun tearDown() = catalog.stop()

    @Test
    fun aFreshInstallGetsTheOffersForItsCountry() {
        val getProducts = GetProducts(XlsDataRepository(LocalDataSource(app), XlsRemote(app)))
        val fresh = license(License.ProductState.FreshInstalled)
        val products = run { getProducts.sync(fresh, false) }
        assertEquals("INITIALPURCHASE", catalog.requests()[0]["action"].asString)
        assertEquals("IN", catalog.requests()[0]["isoCountry"].asString)
        assertEquals(2, products.size)
        assertTrue(products.first { it.productId.endsWith("3_user.renewable.annual") }.merchandizingConfig.bestValue)
        // The paywall's screens read the stored copy
        assertEquals(products, getProducts(fresh))
    }

    /** A device without a SIM that can't reach the geolocation service gets the offers for its locale's country. */
    @Test
    fun withoutASimOrTheGeolocationServiceTheLocalesCountryIsAsked() {
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("")
        val products = run { GetProducts(XlsDataRepository(LocalDataSource(app), XlsRemote(app))).sync(license(License.ProductState.FreshInstalled), false) }
        assertEquals("US", catalog.requests()[0]["isoCountry"].asString)
        assertEquals(2, products.size)
    }

    @Test
    fun renewalsNeedAnOrderAndFailuresKeepNothing() {
        val repository = XlsDataRepository(LocalDataSource(app), XlsRemote(app))
        // An expired licence renews; without its order the catalogue refuses the query
        assertTrue(run { GetProducts(repository).sync(license(License.ProductState.Expired), true) }.isEmpty())
        assertTrue(catalog.requests().isEmpty())
        catalog.stop()
        assertTrue(run { GetProducts(repository).sync(license(License.ProductState.FreshInstalled), true) }.isEmpty())
        assertFalse(repository.isDataAvailable())
    }

    @Test
    fun aPackageUpdateDropsTheStoredOffers() {
        val repository = RequestQueueProvider.getInstance(app).purchaseOptionsRepositoryProvider.get()
        run { GetProducts(repository).sync(license(License.ProductState.FreshInstalled), false) }
        assertTrue(repository.isDataAvailable())
        // The system tells the updated app; the manifest's receiver invalidates the stored copy
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(repository.isDataAvailable())
        assertTrue(GetProducts(repository)(license(License.ProductState.FreshInstalled)).isEmpty())
    }

    private fun offers(): List<ViewStateEvent> {
        val viewModel = RequestQueueProvider.getInstance(app).viewModelFactory.create(PaywallViewModel::class.java)
        val events = mutableListOf<ViewStateEvent>()
        viewModel.getViewState(license(License.ProductState.FreshInstalled), app).observeForever { events.add(it) }
        val end = System.currentTimeMillis() + 10_000
        while (events.none { it !is ViewStateEvent.Empty }) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no offers in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        return events
    }

    @Test
    fun thePaywallShowsTheOffersAtTheStorePrices() {
        PlayStore.install(app).apply {
            addProduct("com.lanretro.mobilesecurity.3_user.renewable.annual", "subs", "\u20b91,299.00", 1_299_000_000L, "INR")
            addProduct("com.lanretro.mobilesecurity.3_user.renewable.monthly", "subs", "\u20b9129.00", 129_000_000L, "INR")
        }
        // Nothing stored yet: the paywall waits for the catalogue, then shows both offers priced by the store
        val events = offers()
        assertTrue(events[0] is ViewStateEvent.Empty)
        val offers = ((events[1] as ViewStateEvent.Items).state as OfferingState.MultipleOffers).products
        assertEquals(listOf("\u20b91,299.00", "\u20b9129.00"), offers.map { it.price })
        assertEquals("INR", offers[0].currencyCode)
    }

    @Test
    fun withoutAStoreThePaywallShowsAnError() {
        // No Play Store on the device: the catalogue's offers have no prices, so none is shown
        val event = offers()[1] as ViewStateEvent.ErrorEvent
        assertEquals(ErrorInfo.GpError("3"), event.error)
    }
}
