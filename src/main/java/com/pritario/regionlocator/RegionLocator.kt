/*
 * Works out a country code for the device by trying, in order, a value cached in private
 * SharedPreferences, the SIM country, a GET to a geolocation service through a Volley queue, and
 * the resource locale, then falls back to US. getCountry runs this chain and stores its answer, so
 * later calls return the cached value first. The network step becomes a suspend call that waits
 * for Volley's response or error callback.
 */
package com.pritario.regionlocator

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import com.lanretro.propertymanager.PropertyManager
import com.android.volley.RequestQueue
import com.lanretro.ssovolley.GsonRequest
import com.lanretro.symlog.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * timeoutInMs is passed to each geolocation request, and requestQueue is started on each IP
 * lookup.
 */
open class RegionLocator(private val context: Context, private val requestQueue: RequestQueue, private val timeoutInMs: Int) {
    private val sharedPreference: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    private val geoApiUrl : String by lazy {
        // A URL configured in PropertyManager takes precedence, and the literal is used only when
        // that property is null.
        PropertyManager.getProperty("pingo.geoapi.v2.url") ?: "https://geolocation.example/api/v2/GeoLocation"
    }

    /**
     * Returns cached country or empty string
     */
    fun getCachedCountry(): String = sharedPreference.getString(COUNTRY, "")!!

    /**
     * Returns the first valid country of cached, sim, IP address and locale, or the default country
     */
    suspend fun getCountry(): String {
        // Only a length of 2 or 3 counts, so an empty SIM code or an unset cache falls through to
        // the next source.
        val isValidCountry = { country: String -> country.length == 2 || country.length == 3 }
        val country = when {
            isValidCountry(getCachedCountry()) -> {
                Logger.log("RegionLocator", "Returns cached country, country = ${getCachedCountry()}")
                getCachedCountry()
            }
            // Example: the cache is empty and the SIM returns "us", which has length 2, so "us" is
            // returned and written to the cache.
            isValidCountry(getSimCountry()) -> {
                Logger.log("RegionLocator", "Returns sim card country, country = ${getSimCountry()}")
                getSimCountry()
            }
            else -> {
                // A failed request yields an empty string, so locale and default are tried next.
                val ip = try {
                    ipAddressCountry()
                } catch (e: Exception) {
                    Logger.log("RegionLocator", "IP address country request failed: ${e.message}")
                    ""
                }
                if (isValidCountry(ip)) {
                    Logger.log("RegionLocator", "Returns ip address country, country = $ip")
                    ip
                } else {
                    if (isValidCountry(getLocaleCountry())) {
                        Logger.log("RegionLocator", "Returns locale country, country = ${getLocaleCountry()}")
                        getLocaleCountry()
                    } else {
                        DEFAULT_COUNTRY
                    }
                }
            }
        }
        // The default is stored too, so the next call returns it from the cache without any
        // lookup.
        updatePref(COUNTRY, country)
        return country
    }

    /**
     * Get country based on the IP address of the client device.
     */
    private suspend fun ipAddressCountry() = suspendCoroutine<String> { cont ->
        requestQueue.start()
        // The response callback resumes the coroutine with the response's country, and an error
        // resumes it with the exception, which getCountry catches.
        val headers = mapOf("X-NLOK-USER-AGENT" to PropertyManager.getUserAgent())
        // method 0 is GET
        requestQueue.add(GsonRequest<GeoLocationResponse>(0,
            geoApiUrl,
            headers,
            null,
            null,
            timeoutInMs,
            GeoLocationResponse::class.java,
            { response: GeoLocationResponse -> cont.resume(response.country) },
            { error -> cont.resumeWithException(error) }
        ))
    }

    /**
     * Get country based on the locale of the resources configuration
     */
    private fun getLocaleCountry(): String {
        // Below API 24 only the single locale field is available; from API 24 on, the first entry
        // of the locale list is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            context.resources.configuration.locale.country
        } else {
            context.resources.configuration.locales[0].country
        }
    }

    /**
     * Get country based on the country ISO code of the SIM card.
     */
    private fun getSimCountry(): String {
        val tm:TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.simCountryIso
    }

    /** Update pref with country */
    private fun updatePref(key: String, value: String) {
        // No write happens when the cached country already matches; apply updates the in-memory
        // value at once and saves to disk in the background.
        if (getCachedCountry() != value) {
            sharedPreference.edit().putString(key, value).apply()
        }
    }

    companion object {
        private const val PREF_NAME = "RegionLocator"
        private const val COUNTRY = "Country"

        private const val DEFAULT_COUNTRY = "US"
    }
}
