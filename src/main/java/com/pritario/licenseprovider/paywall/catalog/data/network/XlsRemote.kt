package com.pritario.licenseprovider.paywall.catalog.data.network

import android.content.Context
import com.app.license.paywall.RequestQueueProvider
import com.app.license.paywall.catalog.PurchaseOptions
import com.app.license.paywall.catalog.PurchaseRequestContext
import com.app.license.paywall.catalog.data.source.PurchaseOptionsSource
import com.pritario.regionlocator.RegionLocator
import com.platform.log.logi
import com.lanretro.nlt.License
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

/**
 * Reads purchase options from XLS remote.
 */
internal class XlsRemote @Inject constructor(context: Context) : PurchaseOptionsSource {

  private val appContext = context

  /**
   * @hide
   *
   * Returns PurchaseOptions when found in the XLS remote (else null).
   *
   * @param license Is the license data known to NLT.
   * @param isQuickRetry Whether the request uses the quick retry policy.
   */
  override suspend fun fetchPurchaseOptions(license: License?, isQuickRetry: Boolean): PurchaseOptions? {
    logi("InAppPurchase", "Read purchase options from remote")

    /**
     * Obtain the country code of the device.
     */
    val locatorQueue = RequestQueueProvider.getRequestQueue(appContext, 1)
    // The third argument is passed through to RegionLocator as given, and the locator gets its own
    // request queue, separate from the one used for purchase options.
    val regionLocator = RegionLocator(appContext, locatorQueue, 10000)

    // The cast throws if the locator returns null or a non-String, so this call fails rather than
    // continuing without a country code.
    val countryCode = regionLocator.getCountry() as String

    /**
     * Setup the context for the request.
     */
    val requestQueue = RequestQueueProvider.getRequestQueue(appContext, 1)

    // A null license yields a null brand and order id, which are passed on as null.
    val paymentBrand = license?.payment?.brand
    val orderId = license?.purchase?.orderId

    val requestContext =
      PurchaseRequestContext(appContext, requestQueue, paymentBrand, countryCode, orderId)

    // Only a missing license or the FreshInstalled and Freemium states count as initial purchases.
    // Every other product state is treated as a renewal.
    val purchaseType =
      if ((license == null) ||
        (license.productState == License.ProductState.FreshInstalled) ||
        (license.productState == License.ProductState.Freemium)
      ) {
        "INITIALPURCHASE"
      }
      else {
        "RENEW"
      }

    // This suspends until requestContext resumes the continuation. It hangs if never resumed, and
    // a second resume throws IllegalStateException.
    return suspendCoroutine { continuation ->
      requestContext.invoke(isQuickRetry, purchaseType, continuation)
    }
  }
}
