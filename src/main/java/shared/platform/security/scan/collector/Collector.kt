package shared.platform.security.scan.collector

import android.content.Context

/**
 * Program B's handle on the threat collector: it keeps the collector's switch and its APK
 * submission limits in the collector's settings file ("ncw_collector", under the keys program A's
 * collector reads). Written from its caller (NcwFeature).
 */
class Collector private constructor(context: Context) {

    private val settings = context.getSharedPreferences(COLLECTOR_SETTINGS, Context.MODE_PRIVATE)

    fun setEnabled(enabled: Boolean) {
        settings.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun setSubmissionEnabled(enabled: Boolean) {
        settings.edit().putBoolean(KEY_APKSUB_ENABLED, enabled).apply()
    }

    fun setApkSizeLimit(limit: Int) {
        settings.edit().putLong(KEY_APKSUB_SIZE_LIMIT_FILE, limit.toLong()).apply()
    }

    fun setUploadSizePerDay(size: Int) {
        settings.edit().putLong(KEY_APKSUB_SIZE_LIMIT_PER_DAY, size.toLong()).apply()
    }

    fun setUploadNumberPerDay(count: Int) {
        settings.edit().putLong(KEY_APKSUB_COUNT_LIMIT_PER_DAY, count.toLong()).apply()
    }

    companion object {
        private const val COLLECTOR_SETTINGS = "ncw_collector"
        private const val KEY_ENABLED = "collector_enable"
        private const val KEY_APKSUB_ENABLED = "OPTION_APKSUB_enable"
        private const val KEY_APKSUB_SIZE_LIMIT_FILE = "OPTION_APKSUB_SIZELIMIT_FILE"
        private const val KEY_APKSUB_SIZE_LIMIT_PER_DAY = "OPTION_APKSUB_SIZELIMIT_PERDAY"
        private const val KEY_APKSUB_COUNT_LIMIT_PER_DAY = "OPTION_APKSUB_COUNTLIMIT_PERDAY"

        @JvmStatic
        fun createInstance(context: Context): Collector = Collector(context.applicationContext ?: context)
    }
}
