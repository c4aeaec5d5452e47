/*
 * Ties the ncw feature's lifecycle to its stored state and to the collector. On create it seeds
 * the ncw preferences once and pushes the seeded value to the settings and the collector, then
 * starts listening to the "Collector" preference file. Each change to one of the five known keys
 * there is forwarded to the collector, and destroy stops the listening. Clearing data wipes the
 * ncw preferences, including the first-run flag, so the seeding runs again the next time the
 * feature is created.
 */
package com.pritario.feature.ncw

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureMetadata
import shared.features.ncw.state.storage.NcwSettings
import shared.features.ncw.state.storage.NcwSharedPreference
import com.lanretro.symlog.Logger
import shared.platform.security.scan.collector.Collector

class NcwFeature(context: Context, featureMetadata: FeatureMetadata) : Feature(context,
        featureMetadata),
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Both stores are built lazily, on first use in initNcwState or onClearData.
     */
    private val ncwSettings: NcwSettings by lazy {NcwSettings(context)}
    private val ncwSharedPreference: NcwSharedPreference by lazy {
        NcwSharedPreference(context)
    }

    /**
     * Holds a value only between register and unregister, so the listener is removed from the same
     * preferences object it was added to; the reset to null makes a repeated unregister do
     * nothing.
     */
    private var collectorPrefs: SharedPreferences? = null
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    private fun registerScdChangeReceiver() {

        collectorPrefs = context.getSharedPreferences(SCD_PREFERENCE, Context.MODE_PRIVATE)
        collectorPrefs?.registerOnSharedPreferenceChangeListener(this)
    }

    private fun unregisterScdChangeReceiver() {

        if (collectorPrefs != null) {
            collectorPrefs?.unregisterOnSharedPreferenceChangeListener(this)
            collectorPrefs = null
        }
    }

    @VisibleForTesting
    fun initNcwState() {
        // First run: store the default state and pass it on to the settings and the collector
        if (!ncwSharedPreference.sharedPreferences.contains("ncw_migrated_state")) {
            ncwSharedPreference.sharedPreferences.edit().putBoolean("ncw_migrated_state",
                    true).apply()
            // The flag has just been written as true, so the value read back and passed on is
            // true, and the settings and the collector start enabled.
            val migratedState = ncwSharedPreference.sharedPreferences.getBoolean(
                    "ncw_migrated_state", true)
            ncwSettings.setNcwEnabled(migratedState)
            Collector.createInstance(context).setEnabled(migratedState)
        }
    }

    override fun onClearData() {
        super.onClearData()
        ncwSharedPreference.sharedPreferences.edit().clear().apply()
    }

    override fun onCreate() {
        super.onCreate()
        // Seeding comes first, and only after it does the listener start forwarding changes from
        // the "Collector" file.
        initNcwState()
        registerScdChangeReceiver()
    }

    override fun onDestroy() {
        unregisterScdChangeReceiver()
        super.onDestroy()
    }

    /**
     * Keys other than the five constants are ignored, and a collector instance is obtained through
     * createInstance on every callback.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {

        Logger.log(TAG, "onSharedPreferenceChanged is called with key " + key)
        val collector = Collector.createInstance(context)

        when (key) {
            // A removed boolean key reads as the default true, so removing "enabled" or
            // "submissionEnabled" turns that collector setting back on.
            PREFERENCE_KEY_ENABLED -> collector.setEnabled(sharedPreferences.getBoolean(PREFERENCE_KEY_ENABLED, true))

            PREFERENCE_KEY_APK_SIZE_LIMIT -> {
                // -1 marks a missing int: if apkSizeLimit is removed, getInt returns -1 and the
                // collector keeps its previous limit, while a stored 0 is passed on.
                val value = sharedPreferences.getInt(PREFERENCE_KEY_APK_SIZE_LIMIT, -1)
                if (value != -1) {
                    collector.setApkSizeLimit(value)
                }
            }

            PREFERENCE_KEY_UPLOAD_SIZE_PER_DAY -> {
                val value = sharedPreferences.getInt(PREFERENCE_KEY_UPLOAD_SIZE_PER_DAY, -1)
                if (value != -1) {
                    collector.setUploadSizePerDay(value)
                }
            }

            PREFERENCE_KEY_SUBMISSION_ENABLED -> collector.setSubmissionEnabled(
                    sharedPreferences.getBoolean(PREFERENCE_KEY_SUBMISSION_ENABLED, true))

            PREFERENCE_KEY_UPLOAD_NUMBER_PER_DAY -> {
                val value = sharedPreferences.getInt(PREFERENCE_KEY_UPLOAD_NUMBER_PER_DAY, -1)
                if (value != -1) {
                    collector.setUploadNumberPerDay(value)
                }
            }
        }
    }

    /*======================================================================================
     *  Companion Object
     *====================================================================================*/
    companion object {
        internal const val TAG = "NCWFeature"
        private const val SCD_PREFERENCE = "Collector"
        private const val PREFERENCE_KEY_ENABLED = "enabled"
        private const val PREFERENCE_KEY_APK_SIZE_LIMIT = "apkSizeLimit"
        private const val PREFERENCE_KEY_UPLOAD_SIZE_PER_DAY = "uploadSizePerDay"
        private const val PREFERENCE_KEY_UPLOAD_NUMBER_PER_DAY = "uploadNumberPerDay"
        private const val PREFERENCE_KEY_SUBMISSION_ENABLED = "submissionEnabled"
    }
}
