/*
 * Wraps the Google Play Billing client to look up owned purchases, buy a product and send the user
 * to Play's subscription pages. Each billing query builds a fresh BillingClient and turns its
 * callbacks into a suspend result with suspendCancellableCoroutine. The client's connection is
 * ended once the result has been delivered. startPurchaseFlow first calls queryPurchases. If the
 * product is already owned, it checks that purchase's signature against a key read from
 * PropertyManager and returns its receipt; otherwise it hands off to purchaseProduct, which
 * fetches SKU details through queryProductDetails and launches the billing flow. Results are
 * returned as IAPResponse, carrying either a receipt or an integer error code.
 */
package com.pritario.licenseprovider.paywall.billing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.symlog.Logger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlin.coroutines.resume

/**
 * Open so that restoreSubscription, queryPurchases and queryProductDetails, the open members, can
 * be overridden; the only state held is the context given to the constructor.
 */
open class IAPController(context: Context) {

    private val appContext: Context = context

    /**
     * Opens the URL with ACTION_VIEW. The new-task flag is needed because appContext is not
     * necessarily an Activity. If no app can handle the intent, the error is only logged, so the
     * caller gets no failure signal.
     */
    fun launchUrl(url: String) {
        val payIntent = Intent(Intent.ACTION_VIEW)
        payIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            payIntent.data = Uri.parse(url)
            appContext.startActivity(payIntent)
        } catch (exception: ActivityNotFoundException) {
            Logger.log(Log.ERROR, "InAppPurchase",
                    "IAPController::startRestoreIntent, Activity Not Found", exception)
        }
    }

    /**
     * Checks owned purchases in list order. At the first one whose auto-renew is off, it opens
     * Play's subscription page for that purchase's first SKU and returns early. If there are no
     * such purchases, or the query failed, it opens the general subscriptions page and then calls
     * openCS0, which defaults to RestoreSubscriptionFallback().
     */
    open suspend fun restoreSubscription(openCS0: () -> Unit = RestoreSubscriptionFallback()) {
        val receiptResponse = queryPurchases()
        Logger.debug("InAppPurchase",
                "IAPController::restoreSubscription, existing purchases = $receiptResponse")

        when (receiptResponse) {
            is PurchasesResult.Success -> {
                // The list mixes in-app and subscription purchases, because queryPurchases
                // collects both types.
                for (purchaseInfo in receiptResponse.purchaseInfoList) {
                    val isAutoRenewEnabled =
                            purchaseInfo.purchase.isAutoRenewing
                    if (!isAutoRenewEnabled) {
                        // For sku "pro_monthly" and package "com.example.app" this builds
                        // "...subscriptions?sku=pro_monthly&package=com.example.app".
                        val cacisUrl = "https://play.google.com/store/account/subscriptions?sku=" +
                                "${purchaseInfo.purchase.skus[0]}&package=${appContext.packageName}"
                        launchUrl(cacisUrl)
                        // Returning here skips both the general subscriptions page and the openCS0
                        // callback.
                        return
                    }
                }
            }
            is PurchasesResult.Failure -> {
                // If the purchase query has failed do not query for the product details of the
                // products with autoRenew set to false
            }
        }

        launchUrl("https://play.google.com/store/account/subscriptions")
        openCS0()
    }

    /**
     * Fetches the details for productId and launches the Play purchase flow for the matching
     * entry. It returns a receipt for the first purchase the flow reports, or a negative error
     * code. Unavailable-billing codes give -11, user cancel gives -5, item unavailable gives -10,
     * and every other non-OK code gives -13.
     */
    @Suppress("NestedBlockDepth")
    suspend fun purchaseProduct(activity: Activity,
                                productId: String,
                                purchaseType: String
    ): IAPResponse {

        val skuDetailsResponse = queryProductDetails(listOf(productId), purchaseType)
        Logger.debug("InAppPurchase",
                "IAPController::purchaseProduct, product details = $skuDetailsResponse")

        // Only an OK details response reaches the purchase flow; each other branch returns at once
        // without opening a billing connection.
        when (skuDetailsResponse.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
            -> {
                return IAPResponse(-11)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                return IAPResponse(-5)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                return IAPResponse(-10)
            }
            BillingClient.BillingResponseCode.OK -> {

                // Launch the purchase flow for the sku matching the requested product
                for (productDetails in skuDetailsResponse.skuDetails) {
                    // Only the details entry whose sku equals productId is bought; if no entry
                    // matches, the loop ends and -13 is returned.
                    if (productId == productDetails.sku) {
                        // Stays suspended until the first of three callbacks resumes it: the
                        // purchases-updated listener after the flow, a setup or launch failure, or
                        // a disconnect. Each isActive check keeps a later callback from resuming
                        // again.
                        val response = suspendCancellableCoroutine<PurchaseResponse> { continuation ->

                            var billingClient: BillingClient? = null
                            // The listener is created before the client exists but captures the
                            // var, so it can end the connection of the client assigned below. Only
                            // the first purchase in the update is kept, tagged with the details'
                            // type.
                            val queryPurchasesListener =
                                    PurchasesUpdatedListener { billingResult, purchases ->
                                        billingClient?.endConnection()
                                        if (continuation.isActive) {
                                            val purchase = purchases?.firstOrNull()
                                            continuation.resume(PurchaseResponse(
                                                    billingResult.responseCode,
                                                    purchase?.let {
                                                        PurchaseInfo(productDetails.type, it)
                                                    }))
                                        }
                                    }

                            // A client dedicated to this flow, so the purchases-updated listener
                            // receives only this flow's result.
                            billingClient = BillingClient.newBuilder(appContext)
                                    .setListener(queryPurchasesListener)
                                    .enablePendingPurchases()
                                    .build()

                            billingClient.startConnection(object : BillingClientStateListener {
                                override fun onBillingSetupFinished(billingResult: BillingResult) {
                                    // The captured var is nullable, so it is copied into a
                                    // non-null local before use.
                                    val client = billingClient ?: return
                                    var result = billingResult
                                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                        val flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(productDetails)
                                                .build()
                                        // The launch result replaces the setup result, so the
                                        // failure path below reports whichever step failed.
                                        result = client.launchBillingFlow(activity, flowParams)
                                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                            // The purchase result is delivered to the purchases
                                            // updated listener
                                            return
                                        }
                                    }

                                    // Reached only when setup or launch did not return OK; the
                                    // connection is closed and the failing code is returned with
                                    // no purchase.
                                    client.endConnection()
                                    if (continuation.isActive) {
                                        continuation.resume(PurchaseResponse(result.responseCode, null))
                                    }
                                }

                                override fun onBillingServiceDisconnected() {
                                    billingClient?.endConnection()
                                    if (continuation.isActive) {
                                        continuation.resume(PurchaseResponse(
                                                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                                                null))
                                    }
                                }
                            })
                        }

                        // Any non-OK flow result, including a user cancel, moves on to the next
                        // details entry rather than returning. Unless another entry has the same
                        // sku, the method then ends with -13.
                        if (response.responseCode != BillingClient.BillingResponseCode.OK) {
                            continue
                        }

                        // An OK result with a purchase becomes a receipt; an OK result with a null
                        // or empty purchase list gives -13.
                        return response.purchaseInfo?.let {
                            IAPResponse(ReceiptResponse(it.purchase))
                        }?: IAPResponse(-13)
                    }
                }

                return IAPResponse(-13)
            }
            else -> {
                return IAPResponse(-13)
            }
        }
    }

    /**
     * Connects a new client, and after successful setup gathers purchases of every supported type.
     * A setup error resumes with Failure carrying that code, and a disconnect resumes with
     * Failure(SERVICE_DISCONNECTED).
     */
    open suspend fun queryPurchases(): PurchasesResult {
        return suspendCancellableCoroutine { continuation ->
            val billingClient: BillingClient = BillingClient.newBuilder(appContext)
                    .setListener(NoopQueryPurchasesListener)
                    .enablePendingPurchases()
                    .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Logger.debug("InAppPurchase", "IAPController:queryPurchases, billing Client Setup finished for " +
                            "query purchases. Response code: ${billingResult.responseCode}")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // runBlocking runs the suspend getAllPurchasesInfo from this plain
                        // callback and blocks the callback thread until every type query has
                        // answered.
                        runBlocking {
                            if (continuation.isActive) {
                                val purchaseResult = getAllPurchasesInfo(billingClient)
                                continuation.resume(purchaseResult)
                            }
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(PurchasesResult.Failure(
                                    billingResult.responseCode))
                        }
                    }

                    // Ends the connection on both branches, after the result has already been
                    // handed to the continuation.
                    billingClient.endConnection()
                }

                override fun onBillingServiceDisconnected() {
                    billingClient.endConnection()

                    if (continuation.isActive) {
                        continuation.resume(PurchasesResult.Failure(
                                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                        ))
                    }
                }
            })
        }
    }

    /**
     * The client and continuation are passed to SkuDetailsSetupListener along with this
     * controller, the ids and the type. The coroutine stays suspended until that listener resumes
     * the continuation.
     */
    open suspend fun queryProductDetails(productIds: List<String>,
                                         purchseType: String): SkuDetailsResponse {

        return suspendCancellableCoroutine { continuation ->
            val billingClient: BillingClient = BillingClient.newBuilder(appContext)
                    .setListener(NoopPurchaseUpdateListener)
                    .enablePendingPurchases()
                    .build()
            billingClient.startConnection(SkuDetailsSetupListener(billingClient,
                    continuation, this, productIds, purchseType))
        }

    }

    /**
     * Queries in-app purchases first, then subscriptions if the device supports them, and
     * concatenates the two. The first query that fails returns its Failure, and anything gathered
     * before it is dropped; a success may hold an empty list.
     */
    private suspend fun getAllPurchasesInfo(billingClient: BillingClient): PurchasesResult {
        val purchasesList: MutableList<PurchaseInfo> = ArrayList()

        // Any non-OK answer to the subscriptions feature check counts as unsupported, so only
        // in-app purchases are queried then.
        fun BillingClient.isSubscriptionSupported(): Boolean {
            val responseCode = this.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                Logger.debug("InAppPurchase", "IAPController:queryPurchases, check supported " +
                        "subscription received an error response: $responseCode")
            }
            return responseCode == BillingClient.BillingResponseCode.OK
        }

        val isSubscriptionSupported = billingClient.isSubscriptionSupported()

        val purchasesTypeList = mutableListOf(BillingClient.SkuType.INAPP)
        if (isSubscriptionSupported) {
            purchasesTypeList.add(BillingClient.SkuType.SUBS)
        }

        for (purchaseType in purchasesTypeList) {
            // Each type gets its own suspension, so the two queries run one after another on the
            // same connected client.
            val purchasesResult =
                    suspendCancellableCoroutine<PurchasesResult> { continuation ->
                    val purchaseInfoList = ArrayList<PurchaseInfo>()
                    val purchasesQueryListener =
                            PurchasesResponseListener { billingResult, purchases ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // Each purchase is tagged with the type it was queried under,
                                    // since the Purchase object is kept alongside that type.
                                    purchases.mapTo(purchaseInfoList) { PurchaseInfo(purchaseType, it) }
                                    if (continuation.isActive) {
                                        continuation.resume(PurchasesResult.Success(purchaseInfoList))
                                    }
                                } else if (continuation.isActive) {
                                    continuation.resume(PurchasesResult.Failure(billingResult.responseCode))
                                }
                            }

                    billingClient.queryPurchasesAsync(purchaseType, purchasesQueryListener)
                }

            when (purchasesResult) {
                is PurchasesResult.Failure -> {
                    return purchasesResult
                }

                is PurchasesResult.Success -> {
                    purchasesList.addAll(purchasesResult.purchaseInfoList)
                }
            }
        }

        return PurchasesResult.Success(purchasesList)
    }

    /**
     * Entry point for buying: an already owned product is returned as a verified receipt rather
     * than bought again. A failed purchase query maps to -34 or -33.
     */
    suspend fun startPurchaseFlow(activity: Activity,
                                  productId: String,
                                  purchaseType: String
    ): IAPResponse {

        val receiptResponse = queryPurchases()
        Logger.debug("InAppPurchase",
                "IAPController::startPurchaseFlow, existing purchases = $receiptResponse")

        when (receiptResponse) {
            is PurchasesResult.Success -> {
                // Matches only the first SKU of each purchase, so a product id that appears later
                // in a multi-SKU purchase is not treated as owned.
                val purchaseInfo = receiptResponse.purchaseInfoList.find { productId ==
                        it.purchase.skus[0] }

                if (purchaseInfo == null) {
                    return purchaseProduct(activity, productId, purchaseType)
                } else {

                    // An existing purchase was found corresponding to the productId. Before
                    // returning this verify the signature to ensure it's not tampered
                    val purchase = purchaseInfo.purchase

                    // Despite its variable name, the property is decoded below as a Base64,
                    // X.509-encoded RSA public key.
                    val salt: String? = PropertyManager.getProperty("public_key_am")

                    // Verification needs both non-empty purchase JSON and a non-empty key; without
                    // either, the result is false and the method returns -32.
                    val signatureVerification = if (purchase.originalJson.isNotEmpty() && !salt.isNullOrEmpty()) {
                        try {
                            val decodedKey = Base64.decode(salt, Base64.DEFAULT)
                            val publicKey: PublicKey = KeyFactory.getInstance("RSA")
                                    .generatePublic(X509EncodedKeySpec(decodedKey))
                            val signatureBytes = Base64.decode(purchase.signature, Base64.DEFAULT)
                            // The Base64 signature from Play is checked against the UTF-8 bytes of
                            // originalJson with SHA1withRSA under the configured key.
                            val verifier = Signature.getInstance("SHA1withRSA")
                            verifier.initVerify(publicKey)
                            verifier.update(purchase.originalJson.toByteArray(Charset.forName("UTF-8")))
                            if (verifier.verify(signatureBytes)) {
                                true
                            } else {
                                Logger.debug("InAppPurchase",
                                        "Purchase::verifyPurchase, signature verification failed")
                                false
                            }
                        } catch (exception: InvalidKeySpecException) {
                            Logger.log(Log.ERROR, "InAppPurchase",
                                    "Purchase::verifyPurchase, invalid key specification", exception)
                            false
                        } catch (exception: IllegalArgumentException) {
                            // android.util.Base64.decode throws IllegalArgumentException on
                            // malformed input, whether from the key or the signature.
                            Logger.error("InAppPurchase", "Purchase::verifyPurchase, base64 decoding failed")
                            false
                        } catch (exception: InvalidKeyException) {
                            Logger.error("InAppPurchase", "Purchase::verifyPurchase, invalid key specification")
                            false
                        } catch (exception: SignatureException) {
                            Logger.error("InAppPurchase", "Purchase::verifyPurchase, signature exception")
                            false
                        }
                    } else {
                        Logger.debug("InAppPurchase", "Purchase::verifyPurchase failed to find public keys")
                        false
                    }

                    // A verified purchase is returned as its receipt without starting a new flow;
                    // every failed check becomes -32.
                    return if (signatureVerification) {
                        IAPResponse(ReceiptResponse(purchase))
                    } else {
                        IAPResponse(-32)
                    }
                }
            }
            is PurchasesResult.Failure -> {
                // Codes meaning billing is unavailable map to -34; any other failure, including
                // SERVICE_DISCONNECTED, maps to -33.
                val errorCode = when (receiptResponse.errorCode) {
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    -> -34

                    else -> -33
                }

                return IAPResponse(errorCode)
            }
        }
    }

    /**
     * responseCode comes from the billing library; skuDetails defaults to empty, for example when
     * the query did not return OK.
     */
    data class SkuDetailsResponse(
            val responseCode: Int,
            val skuDetails: List<SkuDetails> = listOf()
    )

    /**
     * purchaseInfo is null whenever setup, launch or the flow failed, or the flow returned no
     * purchases.
     */
    data class PurchaseResponse(
            val responseCode: Int,
            val purchaseInfo: PurchaseInfo?
    )

    data class PurchaseInfo (
            val purchaseType: String,
            val purchase: Purchase
    ) {}

    /**
     * The two secondary constructors keep the fields consistent. An error code gives status false
     * with no data, and a receipt gives status true with error 0.
     */
    data class IAPResponse(
            val status: Boolean,
            val error: Int = 0,
            val data: ReceiptResponse? = null
    ) {
        constructor(error: Int): this(false, error, null)
        constructor(data: ReceiptResponse): this(true, 0, data)

        override fun toString(): String {
            return "IAPResponse(status=$status, error=$error, data=$data)"
        }
    }

    data class PurchaseReceipt(
            val data: String,
            val signature: String
    )

    data class ReceiptResponse(
            val purchaseReceipts: List<PurchaseReceipt>
    ) {
        /**
         * Wraps a single purchase as a one-element receipt list of its original JSON and
         * signature.
         */
        constructor(purchase: Purchase): this(
                listOf(PurchaseReceipt(purchase.originalJson, purchase.signature)))
    }

    /**
     * Success carries the collected purchases, possibly none; Failure carries the billing response
     * code that stopped the query.
     */
    sealed class PurchasesResult {
        data class Success(val purchaseInfoList: List<PurchaseInfo>): PurchasesResult()
        data class Failure(val errorCode: Int): PurchasesResult()
    }
}
