/*
 * Acts as a classifier that holds settings instead of classifying: it claims requests via the
 * state helper, accepts every result list, loads nothing and removes its own results in filter.
 * Settings are read and written by name through getSetting and setSetting; the URL setting is
 * delegated to the shared ConfigurationManager, while flags and cache size live in this object's
 * fields. initialize must run before getSettings or any URL access, because both dereference the
 * stored context with !!.
 */
package com.pritario.staplerclassifiers.config

import android.content.Context
import com.lanretro.starmobile.stapler.CacheEntry
import com.lanretro.starmobile.stapler.IClassifier
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import com.lanretro.starmobile.stapler.StaplerException
import stapler.classifiers.configuration.loading.ConfigurationTask
import com.lanretro.symlog.Logger
import common.support.state.helpers.FragmentStateHelper
import java.io.File
import java.net.URL

/**
 * Configuration is a special classifier that manages the configuration of Stapler classifiers.
 */
class ConfigurationClassifier : IClassifier {

    companion object {
        private const val TAG = "ConfigurationClassifier"
        const val NAME = "Configuration"
        const val VERSION = 0

        const val SETTING_URL = "ConfigurationUrl"
    }

    /**
     * Set only by initialize; while it is null, getSettings and the URL setting throw
     * NullPointerException.
     */
    private var mContext: Context? = null
    private var mFlags = 0L
    private var mCacheSize = 1

    override fun initialize(context: Context, clrDataDir: File) {
        mContext = context
    }

    override fun matches(job: Request): Boolean {
        return FragmentStateHelper.shouldClaim(job, "network", "security")
    }

    override fun accepts(job: Request?, clnList: MutableList<ScanAttributes>?): Boolean {
        return true
    }

    override fun getSettings(): RecordProcessor {
        // Builds a new task on each call rather than reusing one.
        return ConfigurationTask(mContext!!)
    }

    override fun getName(): String {
        return NAME
    }

    override fun loadSource(liveUpdatePackage: CacheEntry?, contentsDirectory: File?) {
        /* no-op */
    }

    override fun filter(job: Request?, clnList: MutableList<ScanAttributes>?): List<ScanAttributes> {
        // Remove any classification results from this classifier.
        return clnList!!.filter {
            // Keeps every entry whose name differs from NAME; for example, three results with one
            // named "Configuration" leave two, and a null list throws.
            it.name != getName()
        }.toList()
    }

    override fun getVersion(): Int {
        return VERSION
    }

    override fun getNames(): List<String> {
        return ArrayList()
    }

    override fun reset() {
        /* no-op */
    }

    override fun getSetting(config: String): Any {
        // Read-only names return fixed values; any other name logs a warning and throws
        // StaplerException with code 1.
        return when (config) {
            SETTING_URL -> {
                // Returns the singleton manager's current URL, so a change made by setSetting is
                // seen by every caller.
                ConfigurationManager.getInstance(mContext!!).configurationUrl.toString()
            }
            "LiveUpdatePackages" -> {
                emptyList<String>()
            }
            "Flags" -> {
                mFlags
            }
            "Disabled" -> {
                false
            }
            "CacheSize" -> {
                mCacheSize
            }
            else -> {
                Logger.warning(TAG, "Setting is not supported: $config")
                throw StaplerException("Unknown setting", 1)
            }
        }
    }

    fun setSetting(config: String, value: Any?) {
        Logger.debug(TAG, "Set setting: $config, Value: $value")
        when (config) {
            SETTING_URL -> {
                val configurationManager = ConfigurationManager.getInstance(mContext!!)
                // The value must be a String in URL form: another type fails the cast, and a
                // malformed string throws MalformedURLException from URL.
                configurationManager.configurationUrl = URL(value as String)
            }
            "Flags" -> {
                // Needs a boxed Long exactly, so an Int value such as 1 fails the cast.
                mFlags = value as Long
            }
            "CacheSize" -> {
                mCacheSize = value as Int
            }
            "LiveUpdatePackages", "Disabled" -> {
                // Code 3 marks names that can be read but not written, distinct from code 1 for
                // unknown names.
                throw StaplerException("Read only setting", 3)
            }
            else -> {
                throw StaplerException("Unknown setting", 1)
            }
        }
    }
}
