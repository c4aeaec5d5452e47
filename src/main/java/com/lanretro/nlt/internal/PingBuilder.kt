/*
 * Collects usage details about the app and device into a parameter map and hands them to
 * PingEngine from a coroutine. Callers fill action, result and detail entries through chained
 * setters, then call sendPing. sendPing adds license, version, locale and OS fields, renames known
 * keys to short codes through keyAbbreviations, and queues a copy. The nlt.ping property, read
 * once at construction, can switch sending off.
 */
package com.lanretro.nlt.internal

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.Log
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.ping.PingEngine
import com.lanretro.product.core.data.LicenseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * For internal usage, Ping builder for ping to OMS.
 */
open class PingBuilder(val context : Context) {
    /**
     * True when the nlt.ping property is missing or equals "true" ignoring case; for example
     * "TRUE" enables pings and "yes" disables them.
     */
    val enabled: Boolean
    /**
     * Shared by the setters and the coroutine in sendPing, and never cleared, so values from an
     * earlier send stay in later pings.
     */
    var params: HashMap<String, String>

    init {
        val propertyManager = PropertyManager()
        val enabledStr = PropertyManager.getProperty("nlt.ping")?:"true"
        enabled = enabledStr.toBoolean()
        params = HashMap<String, String>()
    }

    fun sendPing() {
        if (!enabled) {
            Log.d("PingBuilder", "Ping is disabled")
            return
        }

        // ping should not block calling thread
        GlobalScope.launch(Dispatchers.Main) {
            val licenseInfo = LicenseInfo(context)
            val payment = licenseInfo.payment
            val vendor = licenseInfo.vendor

            params["module"] = "24205"
            params["product"] = licenseInfo.product.displayName
            params["SKU"] = payment.token
            val versionName = try {
                context.applicationContext.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("PingBuilder", e.message, e)
                ""
            }
            params["version"] = versionName
            // Takes the device's system language, not a locale set only for this app.
            params["language"] = Resources.getSystem().configuration.locale.getLanguage()
            params["platform"] = "Android"
            params["OS"] = Build.VERSION.RELEASE
            params["packageName"] = context.applicationContext.packageName

            params["psn"] = payment.brand
            params["partnerId"] = vendor.id
            params["partnerUnitId"] = vendor.region

            Log.d("PingBuilder", params.toString())

            // Convert to short strings
            val shortParams = params.map { (longKey, value) ->
                val key = keyAbbreviations[longKey] ?: longKey
                key to value
            }.toMap()

            val p = HashMap<String, String>(shortParams)

            p.toString();
            PingEngine.getInstance().insertPingData(p, false)
        }
    }

    fun setAction(action: String): PingBuilder {
        params["action"] = action
        return this
    }

    fun setActionDetail(actionDetail: String): PingBuilder {
        // An empty string is ignored, so an earlier non-empty value stays in params.
        if (actionDetail.length > 0) {
            params["actionDetail"] = actionDetail
        }
        return this
    }

    fun setResult(result: String): PingBuilder {
        params["result"] = result
        return this
    }

    fun setErrorDetail(errorDetail: String): PingBuilder {
        if (errorDetail.length > 0) {
            params["errorDetail"] = errorDetail
        }
        return this
    }

    companion object {
        // Parameter to abbreviation
        val keyAbbreviations = mapOf(
                "action" to "A",
                "result" to "B",
                "errorDetail" to "C",
                "psn" to "D",
                "partnerId" to "E",
                "partnerUnitId" to "F",
                "packageName" to "G",
                "actionDetail" to "H"
        )
    }

}
