package com.pritario.analytics.firebaseremoteconfig

import android.content.Context
import androidx.annotation.WorkerThread
import com.lanretro.symlog.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lanretro.propertymanager.PropertyManager
import java.util.Observable
import java.util.concurrent.TimeUnit

/**
 * Fetches Firebase Remote Config params.
 * Constructor is private; one instance is kept per Firebase app name.
 * Receives Firebase App Name as a constructor parameter.
 */
class FirebaseRemoteConfigFetcher private constructor(val firebaseAppName: String) : Observable() {
    /**
     * This enum lists the events that get sent to observers.
     */
    enum class RemoteConfigEvent {
        FETCHED,
        ACTIVATED
    }

    val firebaseRemoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance(firebaseAppName))

    init {
        val settings = buildSettings(PropertyManager())
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
    }

    companion object {
        /**
         * There is one fetcher per Firebase app name. Repeated calls with the same name return the
         * same object, so its observers persist.
         */
        private val instances = mutableMapOf<String, FirebaseRemoteConfigFetcher>()

        /**
         * The default argument reads the default Firebase app's name at call time, so that app
         * must already be initialized.
         */
        fun getInstance(
            firebaseAppName: String = FirebaseApp.getInstance().name
        ): FirebaseRemoteConfigFetcher {
            return if (firebaseAppName in instances) {
                instances[firebaseAppName]!!
            } else {
                instances[firebaseAppName] = FirebaseRemoteConfigFetcher(firebaseAppName)
                instances[firebaseAppName]!!
            }
        }

        /**
         * setChanged is protected in Observable. This lets code outside the class set the flag
         * that notifyObservers requires before it notifies anyone.
         */
        fun markChanged(fetcher: FirebaseRemoteConfigFetcher) {
            fetcher.setChanged()
        }
    }

    private fun buildSettings(propertyManager: PropertyManager): FirebaseRemoteConfigSettings {
        val minimumFetchInterval = getMinimumFetchInterval(propertyManager)
        // The default is 60 seconds. A property value that does not parse as a Long, such as
        // "30s", keeps it.
        var fetchTimeoutInSeconds = TimeUnit.MINUTES.toSeconds(1)

        val key = "remoteconfig.fetch.timeout.in.seconds"
        val configValue = PropertyManager.getProperty(key)
        if (configValue != null) {
            val newValue = configValue!!.toLongOrNull()
            if (newValue != null) {
                fetchTimeoutInSeconds = newValue
            }
        }

        val builder = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(minimumFetchInterval)
        builder.setFetchTimeoutInSeconds(fetchTimeoutInSeconds)
        return builder.build()
    }

    fun getMinimumFetchInterval(propertyManager: PropertyManager): Long {
        // The default is 43200 seconds (12 hours). A property of "3600" lowers it to one hour, and
        // a non-numeric value is ignored.
        var minimumFetchInterval = TimeUnit.HOURS.toSeconds(12)
        val key = "remoteconfig.minimum.fetch.interval.in.seconds"

        val configValue = PropertyManager.getProperty(key)
        if (configValue != null) {
            val newValue = configValue.toLongOrNull()
            if (newValue != null) {
                minimumFetchInterval = newValue
            }
        }

        return minimumFetchInterval
    }

    /**
     * Return a string value from Remote Config.
     */
    @WorkerThread
    fun getString(key: String): String {
        return firebaseRemoteConfig.getString(key)
    }

    /**
     * Return a long value from Remote Config.
     * Note: if called with non-existent/inactive key, returns zero.
     */
    @WorkerThread
    fun getLong(key: String): Long {
        return firebaseRemoteConfig.getLong(key)
    }

    /**
     * This method returns a URL of an image from Firebase Remote Config storage
     * depending on device screen density.
     *
     * The image URL has to be an https URL ending with a screen density mark - Android4x, Android3x,
     * Android2x, Android1.5x or Android1x - followed by .jpg or .png.
     * The density mark is replaced by the one matching the screen density.
     * Returns an empty string for a blank or invalid URL.
     */
    @WorkerThread
    fun getLocalizedImageUrl(context: Context, key: String): String {
        val url = getString(key)
        if (url.isBlank()) return ""

        val displayMetrics = context.resources.displayMetrics
        val screenDensity = displayMetrics.densityDpi

        val regex = Regex("^https://.+_Android(1|1\\.5|2|3|4)x\\.(jpg|png)$")
        if (!regex.matches(url)) {
            Logger.log("FirebaseRemoteConfigFetcher", "Invalid image URL $url")
            return ""
        }
        // Densities below 0 or from 640 up fall back to the largest mark
        val checkSuffix = when (screenDensity) {
            in 0 until 160 -> "1x"
            in 160 until 240 -> "1.5x"
            in 240 until 480 -> "2x"
            in 480 until 640 -> "3x"
            else -> "4x"
        }
        val filenameSuffixRegex = Regex("_Android(1|1\\.5|2|3|4)x")

        // Every density mark in the URL is replaced. At 420 dpi, "_Android1x.png" becomes
        // "_Android2x.png".
        return url.replace(filenameSuffixRegex, "_Android$checkSuffix")
    }
}
