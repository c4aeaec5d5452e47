package com.app.license.paywall.catalog

import android.content.Context
import android.util.Base64
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.google.gson.Gson
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.ssovolley.GsonRequest
import com.lanretro.symlog.Logger
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * One query of the catalogue server (the property xls.uri) for the purchase options of a brand
 * and country: the request body is signed as the catalogue's requests are ("XLS-EQS " + Base64(key
 * + "/" + Base64(SHA-256(body + secret)))); the continuation gets the options, or null when the
 * query fails.
 */
class PurchaseRequestContext(
    context: Context,
    private val requestQueue: RequestQueue,
    private val paymentBrand: String?,
    private val countryCode: String,
    private val orderId: String?
) {
    private val appContext = context.applicationContext

    fun invoke(isQuickRetry: Boolean, purchaseType: String, continuation: Continuation<PurchaseOptions?>) {
        val body = Gson().toJson(mapOf(
            "applicationId" to APPLICATION_ID,
            "action" to purchaseType,
            "isoCountry" to countryCode.uppercase(Locale.US),
            "brand" to paymentBrand,
            "orderId" to orderId
        ))
        Logger.debug(TAG, "requestBody: $body")
        requestQueue.start()
        val request = GsonRequest(Request.Method.POST, PropertyManager.getProperty("xls.uri"),
            authHeaders(body), null, body, TIMEOUT_MS, PurchaseOptions::class.java,
            { options: PurchaseOptions ->
                requestQueue.stop()
                continuation.resume(options)
            },
            { error ->
                Logger.error(TAG, "purchase options query failed: $error")
                requestQueue.stop()
                continuation.resume(null)
            })
        // A quick retry tries five times at the same timeout, else three times with the timeout
        // doubling.
        request.retryPolicy = if (isQuickRetry) DefaultRetryPolicy(TIMEOUT_MS, 5, 0f)
        else DefaultRetryPolicy(TIMEOUT_MS, 3, 2f)
        requestQueue.add(request)
    }

    private fun authHeaders(body: String): Map<String, String> {
        val digest = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
            .digest((body + API_SECRET).toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        val authorization = Base64.encodeToString("$APPLICATION_ID/$digest".toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP)
        return mapOf("Authorization" to "XLS-EQS $authorization")
    }

    companion object {
        private const val TAG = "InAppPurchase"
        private const val APPLICATION_ID = "<XLS_APPLICATION_ID>"
        private const val API_SECRET = "<XLS_API_SECRET>"
        private const val TIMEOUT_MS = 10 * 1000
    }
}
