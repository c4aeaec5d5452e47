package com.pritario.licenseprovider.paywall

import android.content.Context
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
}
