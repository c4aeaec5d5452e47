/*
 * Holds one configuration and the URL to fetch it from for the whole process. Construction takes
 * the URL from a property when one can be read, builds an HTTP client with a disk cache, and then
 * decodes a bundled JSON resource and a JSON string stored in shared preferences. It keeps
 * whichever of the two has the higher version. getInstance shares a single instance, created from
 * the first context it is given.
 */
package com.pritario.staplerclassifiers.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.lanretro.propertymanager.PropertyManager
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import stapler.classifiers.configuration.loading.DefaultResourceLoader
import stapler.classifiers.configuration.loading.ResourceLoader
import com.lanretro.symlog.Logger
import java.io.File
import java.net.URL
import java.util.NoSuchElementException

/**
 * ConfigurationManager manages loading and caching configuration files for
 * Stapler classifiers.
 */
class ConfigurationManager(
    context: Context,
    private val resourceLoader: ResourceLoader = DefaultResourceLoader(),
    okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
    private val propertyManager: PropertyManager = PropertyManager()
) {

    companion object {
        /**
         * Assigned once inside the synchronized getInstance and never cleared.
         */
        private var INSTANCE: ConfigurationManager? = null
        /**
         * Version 0 with no entries; used whenever a source is missing or cannot be decoded.
         */
        val defaultConfiguration = Configuration(0, mapOf())
        val defaultUrl = URL("https://mobilesecuritycore-cdn.pritario.com/msc-configs/android/v1/config.json")

        @Synchronized
        fun getInstance(context: Context): ConfigurationManager {
            // Once an instance exists, the context passed in later calls is ignored.
            return INSTANCE ?: ConfigurationManager(context).also {
                INSTANCE = it
            }
        }
    }

    var currentConfiguration: Configuration = defaultConfiguration

    var configurationUrl: URL = defaultUrl

    private var cacheDir: File? = null

    private val preferences: SharedPreferences
    private val okHttpClient: OkHttpClient

    init {
        val url: String?
        try {
            url = PropertyManager.getProperty("staplerclassifiers.configuration.url")
            if (url != null) {
                configurationUrl = URL(url)
            }
        } catch (e: Exception) {
            Logger.info(ConfigurationClassifier.NAME,
                "Property manager is not initialized; using default configuration URL")
        }
        preferences = context.getSharedPreferences("configuration",
            Context.MODE_PRIVATE)
        cacheDir = context.cacheDir
        okHttpClientBuilder.cache(
            Cache(File(cacheDir, "stapler_configuration_manager_cache"), (1*1024*1024).toLong()))
        okHttpClient = okHttpClientBuilder.build()
        val resourceConfigurationData =
            resourceLoader.load("/stapler_classifiers/config.json")
        val resourceConfiguration: Configuration = if (resourceConfigurationData == null) {
            defaultConfiguration
        } else {
            fromJson(
                resourceConfigurationData,
                Configuration.serializer()
            ) ?: defaultConfiguration
        }
        val cachedConfigurationData =
            preferences.getString("configuration", null)
        val cachedConfiguration: Configuration = if (cachedConfigurationData == null) {
            defaultConfiguration
        } else {
            fromJson(
                cachedConfigurationData,
                Configuration.serializer()
            ) ?: defaultConfiguration
        }
        // The comparison is strict, so on equal versions the cached copy wins: resource 4 against
        // cached 3 picks the resource, but 3 against 3 picks the cache.
        currentConfiguration =
            if (resourceConfiguration.version > cachedConfiguration.version) {
                resourceConfiguration
            } else {
                cachedConfiguration
            }
        Logger.info(ConfigurationClassifier.NAME,
            "Initial configuration URL is set to $configurationUrl")
    }

    private fun <T> fromJson(json: String,
                             serializer: DeserializationStrategy<T>): T? {
        try {
            // Unknown keys are ignored, so extra fields in newer JSON do not fail decoding; a
            // fresh Json instance is built on every call.
            return Json { ignoreUnknownKeys = true }.decodeFromString(serializer, json)
        } catch (e: SerializationException) {
            Logger.log(Log.ERROR, ConfigurationClassifier.NAME, "Failed to deserialize", e)
        } catch (e: NoSuchElementException) {
            Logger.log(Log.ERROR, ConfigurationClassifier.NAME, "Failed to get config", e)
        }

        // Null tells callers that decoding failed, and they fall back to the default; exception
        // types other than the two caught here propagate.
        return null
    }
}
