/*
 * Holds AppsFlyer settings and builds them from JSON. parse reads the stream with Gson, mapping
 * each field from its SerializedName key, then validates the result before returning it.
 */
package com.pritario.analytics.appsflyer

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.charset.Charset

data class AppsFlyerAppConfig(
    @field:SerializedName("enabled") var enabled: Boolean?,
    @field:SerializedName("dev_key") var devKey: String?,
    @field:SerializedName("app_name") var appName: String?,
    @field:SerializedName("collect_imei") val collectImei: Boolean?,
    @field:SerializedName("collect_android_id") val collectAndroidId: Boolean?
) : Serializable {

    companion object {

        fun parse(ins: InputStream): AppsFlyerAppConfig {
            val config =
                Gson().fromJson(
                    InputStreamReader(ins, Charset.defaultCharset()),
                    AppsFlyerAppConfig::class.java
                )
            // Validation runs only when enabled is exactly true. A false or null flag returns the
            // config unchecked, even if the keys are empty.
            if (config.enabled == true) {
                when {
                    // dev_key is checked first, so a config missing both keys reports dev_key.
                    TextUtils.isEmpty(config.devKey) -> throw IllegalArgumentException(
                        "Invalid AppsFlyer app config - dev_key is empty"
                    )
                    TextUtils.isEmpty(config.appName) -> throw IllegalArgumentException(
                        "Invalid AppsFlyer app config - app_name is empty"
                    )
                    else -> {
                    }
                }
            }
            return config
        }
    }
}
