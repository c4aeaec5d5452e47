/*
 * Builds a JSON object of license, payment, vendor, region and request fields for the current
 * action and returns it to the JavaScript side through the callback with code 0. The license
 * fields are written inside one try block that catches only JSONException, so a failing put skips
 * the later fields in that block but does not stop the method. Extra key/value pairs from the
 * activity's providers are merged after that block, and the result key is written last.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.content.pm.PackageManager
import android.util.Log
import com.google.gson.Gson
import com.lanretro.javascriptbridge.JavaScriptBridge
import com.lanretro.symlog.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Collects the current license properties and sends them to the JavaScript side through [callback].
 */
suspend fun getLicenseProperties(activity: CloudConnectActivity, callback: JavaScriptBridge.ApiCallback) {
    // Resolved outside the try block, so anything it throws reaches the caller rather than the
    // JSONException handler.
    val countryCode = activity.regionLocator.get().getCountry()
    var jsonObject = JSONObject()
    try {
        val license = activity.license.get()
        val payment = license.payment
        val purchase = license.purchase
        val product = license.product
        val vendor = license.vendor
        jsonObject.put("LayoutMediaSKU", payment.method)
        jsonObject.put("LayoutXlokSKU", payment.expiry)
        jsonObject.put("LayoutProductLanguage", product.language)
        jsonObject.put("Fingerprint", purchase.currency)
        jsonObject.put("ProductMajorVersionId", product.price)
        jsonObject.put("EndPointId", purchase.orderId)
        jsonObject.put("Action", activity.actionParams.action)
        jsonObject.put("Country", countryCode)
        jsonObject.put("PartnerId", vendor.id)
        jsonObject.put("PartnerUnitId", vendor.region)
        jsonObject.put("CCKey", activity.ccKey)
        jsonObject.put("XlokVendorId", vendor.code)
        // Reads a value from the app's own manifest meta-data; a missing package, a missing
        // meta-data bundle or a missing key all produce an empty string.
        val requesterIds = try {
            activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("crossapp_sso_requester_id") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        jsonObject.put("RequesterIds", requesterIds)
        jsonObject.put("SchemaCategory", "SBU_MOBILE")
        jsonObject.put("SchemaVersion", "2.0.0.0")
        // A fresh random UUID is generated on every call.
        jsonObject.put("ClientData", UUID.randomUUID().toString())
        // Receipts and XlsOpaque are added only when there are receipts, and both are JSON text
        // stored as strings, for example XlsOpaque holding an object with an appsflyerId entry.
        if (!activity.actionParams.receipts.isEmpty()) {
            jsonObject.put("Receipts", Gson().toJson(activity.actionParams.receipts))
            val gson = Gson()
            val mapOpaque: MutableMap<String?, String?> = HashMap()
            mapOpaque.put("appsflyerId", activity.actionParams.appsFlyerUID)
            val opaque = gson.toJson(mapOpaque)
            jsonObject.put("XlsOpaque", opaque)
        }
        // LicensePSN is left out entirely when the subscription marks it hidden.
        if (!license.subscription.isPsnHidden) {
            jsonObject.put("LicensePSN", payment.brand)
        }
        jsonObject.put("LicenseProductSKU", payment.token)
    } catch (e: JSONException) {
        Logger.log(
            Log.ERROR,
            "nlt",
            "JSLicenseAction::getLicenseProperties encounters.",
            e
        )
    }
    // Provider pairs are put after the license fields, so a provider key equal to one of them
    // replaces that value.
    val resParams = getExtraPasseToJS(activity.extraParamProviders, activity.actionParams.action)
    resParams.forEach { (key: String?, value: String?) ->
        jsonObject.put(key, value)
    }
    Logger.i(
        "nlt", "JSLicenseAction::getLicenseProperties sends license properties"
    )
    // Written last, so it overrides any provider entry with the same key.
    jsonObject.put("job.result", "0")
    callback.onComplete(0, jsonObject)
}
