package shared.platform.security.scan.collector

import android.content.Context
import com.lanretro.starmobile.ncw.collector.CollectorManager
import com.lanretro.starmobile.ncw.collector.CollectorSettings

/**
 * Program B's handle on the threat collector: it starts the collector (CollectorManager), switches
 * it on and off as program A's NCWFeature does, and hands it the APK submission switch and limits
 * through the collector's own settings (CollectorSettings). Written from its caller (NcwFeature).
 */
class Collector private constructor(context: Context) {

    private val manager = CollectorManager.initInstance(context)

    fun setEnabled(enabled: Boolean) {
        CollectorSettings.setCollectorEnabled(enabled)
        if (enabled) manager.runIfScdEnabled() else manager.shutdown()
    }

    fun setSubmissionEnabled(enabled: Boolean) {
        CollectorSettings.setApkSubEnabled(enabled)
    }

    fun setApkSizeLimit(limit: Int) {
        CollectorSettings.setApkSubSizeLimitFile(limit.toLong())
    }

    fun setUploadSizePerDay(size: Int) {
        CollectorSettings.setApkSubSizeLimitPerDay(size.toLong())
    }

    fun setUploadNumberPerDay(count: Int) {
        CollectorSettings.setApkSubCountLimitPerDay(count.toLong())
    }

    companion object {
        @JvmStatic
        fun createInstance(context: Context): Collector = Collector(context.applicationContext ?: context)
    }
}
