/*
 * Collects device details for a JavaScript bridge request and hands them back through the callback
 * as JSON. invokeSuspend first asks the activity's region locator for the country and stores it on
 * the activity, because the locale fallback and CountryName read it later. It then adds language,
 * locale country, OS version, device names, carrier and SIM serial, and completes with code 0 even
 * if a JSON exception stopped it part way.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.lanretro.symlog.Logger
import com.lanretro.javascriptbridge.JavaScriptBridge
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class DeviceInfoCoroutine(
        private val action: CloudConnectActivity.JSDeviceInfoAction,
        private val callback: JavaScriptBridge.ApiCallback
) {

    suspend fun invokeSuspend() {
        val activity = action.activity
        val regionLocator = activity.regionLocator.get()
        val region = regionLocator.getCountry()
        activity.region = region

        val result = JSONObject()
        try {
            val locale = Locale.getDefault()
            val OSLanguage = locale.language
            result.put("OSLanguage", OSLanguage)
            // Android N introduced the locale list. Older versions read the single locale field
            // instead, and only the first listed locale is used.
            val OSLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.resources.configuration.locales.get(0).country
            } else {
                activity.resources.configuration.locale.country
            }
            // A null or empty country, as with a language-only locale, falls back to the region
            // stored above.
            result.put("OSLocale", if (TextUtils.isEmpty(OSLocale)) activity.region else OSLocale)
            val OSVersion = Build.VERSION.RELEASE
            result.put("OSVersion", OSVersion)
            val Manufacturer = Build.MANUFACTURER
            val Model = Build.MODEL
            val MachineName = "${Manufacturer}_$Model"
            result.put("MachineName", MachineName)
            result.put("Manufacturer", Manufacturer)
            result.put("Model", Model)
            val CarrierName = (activity
                    .getSystemService("phone") as TelephonyManager).networkOperatorName
            // An empty operator name, for example with no network, is sent as the literal string
            // "null" rather than JSON null.
            result.put("CarrierName", if (CarrierName.isEmpty()) "null" else CarrierName)
            result.put("CountryName", activity.region)
            var iccid: String? = null
            try {
                val simSerialNumber = (activity
                        .getSystemService("phone") as TelephonyManager).simSerialNumber
                if (!simSerialNumber.isNullOrEmpty()) {
                    iccid = simSerialNumber
                }
            } catch (e: SecurityException) {
                // Without permission to read the SIM serial the ICCID stays unset
            }
            // When iccid is null, org.json's put removes the key, so ICCID is left out of the
            // response.
            result.put("ICCID", iccid)
            Logger.debug("nlt", "Callback Response: $result")
        } catch (e: JSONException) {
            // Fields added before the failure stay in result, which is still sent below.
            Logger.log(Log.ERROR, "nlt",
                    "JSDeviceInfoAction::getDeviceInfo encounter Json exception while adding properties",
                    e)
        }
        callback.onComplete(0, result)
    }
}
