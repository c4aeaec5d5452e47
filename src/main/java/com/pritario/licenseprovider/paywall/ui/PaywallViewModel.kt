/*
 * Drives the license paywall screens: it loads catalogue products for a License, fills their
 * prices and trial terms from the Play Billing store details, and turns the result into
 * ViewStateEvent values on a LiveData. Purchases and restores run on viewModelScope, and their
 * outcomes reach the screens through the purchases and purchaseResults LiveData rather than return
 * values. Helper methods turn store periods, offer types and product names into string resources,
 * and the renewal paywall state is built from an OfferingState. getViewState can emit more than
 * once: a cached result first, then a synced one unless the validator's config skips sync.
 */
package com.pritario.licenseprovider.paywall.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.pritario.licenseprovider.paywall.billing.IAPController
import com.pritario.licenseprovider.paywall.billing.domain.interactor.GetPurchases
import com.pritario.licenseprovider.paywall.billing.domain.interactor.StartPurchase
import shared.mobile.license.paywall.billing.domain.model.PurchaseProduct as PurchaseRequest
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import shared.mobile.license.paywall.catalog.domain.validator.ProductValidator
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.pritario.licenseprovider.paywall.config.domain.model.LicensingConfig
import com.pritario.licenseprovider.paywall.config.domain.repository.LicensingConfigRepository
import com.pritario.licenseprovider.preferences.LicenseProductPreferences
import com.pritario.analytics.Analytics
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.Receipt as Purchase
import com.lanretro.symlog.Logger
import com.lanretro.nlt.License
import androidx.annotation.VisibleForTesting
import lib.app.paywall.core.PaywallTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.Locale
import com.android.billingclient.api.SkuDetails
import org.json.JSONObject

// The store's product details, under the names this file reads them by
private val SkuDetails.b: JSONObject get() = JSONObject(originalJson)

/**
 * ViewModel shared by the paywall screens; its dependencies come through injection, and its
 * coroutine work runs on viewModelScope, so that work is cancelled when the ViewModel is cleared.
 */
@VisibleForTesting
open class PaywallViewModel @Inject internal constructor(
    // Business Logic
    private val getProducts: GetProducts,
    private val productValidator: ProductValidator,
    private val getPurchases: GetPurchases,
    private val startPurchase: StartPurchase,
    // Utils
    val iapController: IAPController,
    val licensingConfigRepository: LicensingConfigRepository
) : ViewModel() {
    // Store purchases read back by getPurchases; only non-empty results are posted, so an empty
    // answer leaves the last list in place.
    val purchases: LiveData<List<Purchase>>
        get() = _purchases
    private val _purchases = MutableLiveData<List<Purchase>>()

    // Receipts returned by each startPurchase call, set with postValue from a coroutine.
    val purchaseResults: LiveData<List<Purchase>>
        get() = _purchaseResults
    private val _purchaseResults = MutableLiveData<List<Purchase>>()

    open fun getLicensingConfig(): LicensingConfig {
        return licensingConfigRepository.getLicenseProductConfig()
    }

    // Only the exact period "P1M" maps to the per-month text; null, "P1Y" or any other value falls
    // through to per-year.
    open fun getSubscriptionPeriodResId(subscriptionPeriod: String?): Int {
        return if (subscriptionPeriod == "P1M") R.string.license_product_details_per_month
        else R.string.license_product_details_per_year
    }

    open fun getProductName(context: Context, suffix: String): String? {
        // Builds the resource name from the suffix in lower case with spaces turned into
        // underscores, e.g. "Premium Plus" becomes license_in_app_product_name_premium_plus;
        // Locale.US keeps the lowercasing independent of the device locale.
        val resourceName = "license_in_app_product_name_${suffix.lowercase(Locale.US).replace(' ', '_')}"
        return try {
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws
            // Resources.NotFoundException, which the catch turns into a logged warning and a null
            // result; a found string is formatted with the suffix as its argument.
            val resourceId = context.resources.getIdentifier(resourceName, "string", context.packageName)
            context.getString(resourceId, suffix)
        } catch (e: Resources.NotFoundException) { Logger.w("Paywall", "Resources.NotFoundException resourceName $resourceName"); null }
    }

    // Launches the restore on viewModelScope; onStarted is handed to the controller, which decides
    // when to call it.
    open fun restoreSubscription(telemetryHashTags: String, onStarted: () -> Unit = {}) {
        viewModelScope.launch {
            Analytics()
            val analyticsBuilder = Analytics.AnalyticsBuilder()
            analyticsBuilder.setTags("#RestoreSubscription $telemetryHashTags")
            analyticsBuilder.setEvent("restore subscription")
            iapController.restoreSubscription(onStarted)
        }
    }

    // Turns a product list into one emitted event: an error when no usable products remain,
    // SingleOffer for exactly one, MultipleOffers for more. A non-empty list is first enriched
    // with store details; an empty list instead reads the stored xls_error text, which is empty if
    // none was saved.
    internal suspend fun updateAndPostViewStateValues(
        context: Context,
        productList: List<Product>,
        liveDataScope: LiveDataScope<ViewStateEvent>) {
        var xlsError: ErrorInfo.XlsError? = null
        // errorState is non-null only when a store query failed, and then the whole list is
        // dropped even if some products were already filled in.
        val errorState: ErrorInfo.GpError? = if (productList.isNotEmpty()) {
            updateProductListWithSkuDetails(productList)
        } else {
            // No products: report the stored XLS error instead
            val sharedPreferences = LicenseProductPreferences(context).context
                .getSharedPreferences("paywall_preference", Context.MODE_PRIVATE)
            xlsError = ErrorInfo.XlsError(sharedPreferences.getString("xls_error", "")!!)
            null
        }

        val updatedProductList: List<Product> = if (errorState == null) {
            productList
        } else emptyList()

        if (updatedProductList.isEmpty()) {
            // The !! holds: an empty list here means either a store query failed, so errorState is
            // set, or the input was empty, so xlsError was set above.
            liveDataScope.emit(ViewStateEvent.ErrorEvent(errorState ?: xlsError!!))
        } else if (updatedProductList.size == 1) {
            val productState = updatedProductList.first() // Single Offering
            liveDataScope.emit(ViewStateEvent.Items(OfferingState.SingleOffer(productState)))
        } else if (updatedProductList.size > 1) {
            liveDataScope.emit(ViewStateEvent.Items(OfferingState.MultipleOffers(updatedProductList)))
        }
    }

    // Fills each product's price, trial, currency, period and introductory fields in place,
    // querying consumables first and subscriptions second, one query per type that has products.
    // It returns a GpError holding the response code on the first non-OK answer, leaving products
    // of a type already processed updated, and null when every query succeeded. Products whose
    // purchaseType is neither value are never queried.
    internal suspend fun updateProductListWithSkuDetails(
        productList: List<Product>
    ): ErrorInfo.GpError? {
        val purchaseTypeList = listOf("CONSUMABLE", "SUBSCRIPTION")
        for (purchaseType in purchaseTypeList) {
            val filterProductList =
                productList.filter { it.purchaseType == purchaseType }
            // Skipping an empty type avoids a store query with no ids.
            if (filterProductList.isEmpty()) continue
            val skuDetailsResponse =
                iapController.queryProductDetails(filterProductList.map{ it.productId }, Product.toBillingType(purchaseType))
            Logger.d("Paywall", "skuDetailsResponse: $skuDetailsResponse")
            if (skuDetailsResponse.responseCode != BillingClient.BillingResponseCode.OK) {
                return ErrorInfo.GpError(skuDetailsResponse.responseCode.toString())
            } else {
                // update product state
                filterProductList.forEach { product ->
                    if (skuDetailsResponse.skuDetails.isEmpty()) return@forEach
                    // Each product needs a detail whose sku matches its productId; first() throws
                    // NoSuchElementException when the store returned details but none for this
                    // product.
                    val skuDetail = skuDetailsResponse.skuDetails.filter { skuDetails -> skuDetails.sku == product.productId }.first()
                    // Each b access parses originalJson again; optString yields an empty string
                    // for a missing key.
                    product.price = skuDetail.b.optString("price")
                    // trial length in days
                    val freeTrialPeriodString = when (skuDetail.b.optString("freeTrialPeriod")) {
                        "P52W1D" -> 365
                        "P2W" -> 14
                        "P4W2D" -> 30
                        else -> { 30 } }
                    // The trial days come from the ISO 8601 period: P52W1D is 52 weeks plus 1 day
                    // = 365, P2W = 14, P4W2D = 28 + 2 = 30; any other value, including an empty
                    // one, counts as 30 days.
                    product.freeTrialPeriod = freeTrialPeriodString.toString()
                    product.currencyCode = skuDetail.b.optString("price_currency_code")
                    product.subscriptionPeriod = skuDetail.b.optString("subscriptionPeriod")
                    product.introductoryPrice = skuDetail.b.optString("introductoryPrice")
                    // optInt gives 0 when the key is absent, so the cycles are then stored as "0".
                    product.introductoryPriceCycles = skuDetail.b.optInt("introductoryPriceCycles").toString()
                    product.introductoryPricePeriod = skuDetail.b.optString("introductoryPricePeriod")
                }
            }
        }
        return null
    }

    fun getPurchases() {
        viewModelScope.launch {
            val purchasesResult = getPurchases.invoke()
            Logger.d("Paywall", "getPurchases responded with $purchasesResult")
            // An empty purchase list is logged but not posted.
            if(purchasesResult.isNotEmpty()) _purchases.postValue(purchasesResult)
        }
    }

    // Returns a LiveData whose block runs once it gains an active observer. Cached products from
    // getProducts are shown first, and if there are none an Empty event goes out before anything
    // else. Unless the validator's config skips sync, a sync follows and its result is emitted as
    // a further event, so observers can see cached state and then synced state.
    fun getViewState(
        license: License,
        context: Context
    ): LiveData<ViewStateEvent> = liveData {
        val productList = getProducts.invoke(license)
        if (productList.isNotEmpty()) {
            // loading state
            updateAndPostViewStateValues(context, productList, this)
        } else {
            // Empty state
            emit(ViewStateEvent.Empty())
            // With sync skipped and nothing cached, the empty list is passed on so that the stored
            // XLS error is emitted after Empty.
            if(productValidator.config.shouldSkipSync())
            {
                updateAndPostViewStateValues(context, productList, this)
                return@liveData
            }
        }
        // When sync is skipped after a non-empty cache, the cached event stays the last one.
        if(productValidator.config.shouldSkipSync())
            return@liveData
        // The synced list goes through the same enrichment and event mapping as the cached one.
        val productListSync = getProducts.sync(license, true)
        updateAndPostViewStateValues(context, productListSync, this)
    }

    /**
     * Written from the paywall's screens: buys a catalogue [product] in the store. The
     * product and its price are kept for the licensing feature's conversion event.
     */
    fun startPurchase(activity: Activity, product: Product, telemetryHashTags: String) {
        // The product details are saved with apply(), which writes to disk asynchronously, before
        // the purchase begins, so they are stored whatever the purchase's outcome.
        activity.getSharedPreferences("license_fb_event_preference_name", Context.MODE_PRIVATE).edit()
            .putString("license_product_id_key", product.productId)
            .putString("license_product_name_key", product.productName)
            .putString("license_product_price_key", product.price)
            .putString("license_product_currency_key", product.currencyCode)
            .apply()
        // Passes the product id, the billing type mapped from its purchaseType, the price and the
        // currency on as a purchase request.
        startPurchase(activity, PurchaseRequest(product.productId, Product.toBillingType(product.purchaseType),
            product.price, product.currencyCode), telemetryHashTags)
    }

    /** Written from the paywall's screens: the product name shown for [productName]. */
    fun formatProductName(context: Context, productName: String): String? = getProductName(context, productName)

    /** Written from the paywall's screens: "per month" or "per year" for a store period. */
    fun formatSubscriptionPeriod(context: Context, subscriptionPeriod: String): String =
        context.getString(getSubscriptionPeriodResId(subscriptionPeriod))

    /**
     * Written from the fresh install paywall: the price phrase of an offer type, whose
     * arguments are the period, the trial's days and the price.
     */
    fun getPricePhrase(offerType: String): Int =
        if (offerType == Product.OFFER_TRIAL) R.string.license_paywall_product_price_trial
        else R.string.license_paywall_product_price

    /** Written from the paywall's screens: the paywall's layout configuration. */
    fun appConfigProvider(): PaywallAppConfigProvider = PaywallAppConfigProvider

    /**
     * Written from the renewal paywall: its texts and button for the offers. One offer
     * is renewed at once (request 10002) and its price is shown; several open the purchase
     * options.
     */
    fun buildExpiredEnoughPaywallState(context: Context, offeringState: OfferingState): ExpiredPaywallState =
        when (offeringState) {
            is OfferingState.SingleOffer -> {
                // The single offer's price text fills the phrase's three arguments in order: the
                // period text from formatSubscriptionPeriod, the trial days from freeTrialPeriod
                // and the price.
                val offer = offeringState.product
                ExpiredPaywallState(
                    R.string.license_paywall_expired_subtitle,
                    context.getString(getPricePhrase(offer.offerType),
                        formatSubscriptionPeriod(context, offer.subscriptionPeriod), offer.freeTrialPeriod, offer.price),
                    R.string.license_renew_btn,
                    true,
                    "#Renewal #PayWall #Expired #SingleOffer",
                    ExpiredPaywallState.ButtonAction(10002, offer)
                )
            }
            is OfferingState.MultipleOffers -> ExpiredPaywallState(
                R.string.license_paywall_expired_subtitle,
                "",
                R.string.license_paywall_button_title_choose_your_plan,
                true,
                "#Renewal #PayWall #Expired #MultipleOffer",
                ExpiredPaywallState.ButtonAction(0, null)
            )
        }

    /** Written from the paywall's screens: logs the activation that ends the paywall. */
    fun onLicenseActivated(context: Context) {
        // The event parameters are built by PaywallTracker from the given context.
        Analytics.instance.trackEvent("paywall:license activated", PaywallTracker.eventParams(context))
    }

    // Runs the purchase interactor on viewModelScope and posts the receipt list it returns to
    // purchaseResults, so callers observe that LiveData instead of waiting on this call.
    fun startPurchase(activity: Activity, purchaseProduct: PurchaseRequest, telemetryHashTags: String) {
        viewModelScope.launch {
            _purchaseResults.postValue(startPurchase.invoke(activity, purchaseProduct, telemetryHashTags))
        }
    }
}
