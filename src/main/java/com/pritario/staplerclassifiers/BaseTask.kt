/*
 * Runs a subclass's scan once per batch of requests and turns its single ResultInfo into one
 * JobClassification per request. processRecords calls scan, turns any exception into a generic
 * failure with code 2, and then copies the shared comment and error code into every request's
 * result. When the scan succeeded, it also adds a class and high confidence. The configuration is
 * loaded once in the constructor and decides whether report_detection and the telemetry payload
 * are attached. processRecord only sets the done flag and does no scanning.
 */
package com.pritario.staplerclassifiers

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.pritario.staplerclassifiers.config.BaseConfiguration
import kotlinx.serialization.json.JsonElement
import shared.core.classifier.config.ConfigurationProvider
import com.lanretro.symlog.Logger
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import java.io.IOException
import java.security.cert.CertificateEncodingException
import java.util.concurrent.atomic.AtomicBoolean
import javax.xml.xpath.XPathExpressionException

abstract class BaseTask(mContext : Context, configurationProvider : ConfigurationProvider?, configurationKey : String) : RecordProcessor {
    var taskVersion : Int = 0
    var context : Context = mContext
    /**
     * Loaded once at construction, so this instance never sees later configuration changes; the
     * provider must be non-null or the !! throws.
     */
    var configuration: BaseConfiguration? = configurationProvider!!.load(configurationKey, BaseConfiguration.serializer())
    val done = AtomicBoolean(false)
    @JvmField
    var resultInfo = ResultInfo()
    var taskName: String = ""

    @Throws(
        PackageManager.NameNotFoundException::class,
        IOException::class,
        CertificateEncodingException::class,
        XPathExpressionException::class
    )
    abstract fun scan()

    override fun processRecord(job: Request) {
        done.set(true)
    }

    override fun processRecords(jobList: List<Request>?): List<ScanAttributes> {
        Logger.info(TAG, "Starting scan for task $taskName")

        try {
            // One scan covers the whole batch, whatever its size.
            scan()
        } catch (e: Exception) {
            Logger.log(6, TAG, "Scan failed", e)
            resultInfo.setGenericFailure(
                    "Scan failed of exception: " + e.message)
        }

        Logger.info(TAG, "Finished scan for task $taskName : resultInfo=$resultInfo")

        val result: MutableList<ScanAttributes> = ArrayList()
        // jobList must be non-null; an empty list still runs the scan and returns an empty result.
        for (job in jobList!!) {
            val jobClassification = JobClassification(taskName, taskVersion, job.id)
            result.add(jobClassification)

            jobClassification.putInfo("comment", resultInfo.comments)
            // status is what getPriority reports, so 0 means success and 2 means a generic
            // failure.
            jobClassification.status = resultInfo.error

            if (configuration != null) {
                jobClassification.putInfo("report_detection", configuration!!.reportDetection)
            }

            // Failed results keep the init defaults, class neutral and confidence low, but still
            // carry the comment and the error code.
            if (resultInfo.error != 0) {
                Logger.info(TAG, "$taskName : Returned error : ${resultInfo.error}, details : ${resultInfo.comments}")
                continue
            }

            jobClassification.enriched = true
            jobClassification.putInfo("confidence", "high")

            // SAFE maps to negative, UNSAFE to positive, and UNCERTAIN stays neutral; for example,
            // setResult(UNSAFE, msg) yields class positive with confidence high.
            var clss = "neutral"
            if (resultInfo.status == StateType.SAFE) {
                clss = "negative"
            } else if (resultInfo.status == StateType.UNSAFE) {
                clss = "positive"
            }
            jobClassification.putInfo("class", clss)

            // The payload is attached only when the scan produced one and a loaded configuration
            // enables telemetry.
            if (resultInfo.payload != null && (configuration != null) && configuration!!.sendTelemetry) {
                jobClassification.putInfo("payload", resultInfo.payload)
            }
            Logger.info(TAG, "$taskName : Returned result : $clss, details : ${resultInfo.comments}")
        }

        Logger.info(TAG, "Finished populating results for task $taskName")

        return result
    }

    enum class StateType {
        UNCERTAIN,
        SAFE,
        UNSAFE
    }

    class DetectionDetails(var captiveMode: CaptiveMode?, var detectionSpecificTelemetry: JsonElement?) {}

    /**
     * Holds one request's result. The class, comment and confidence keys are the ones
     * BaseClassifier stores as String columns.
     */
    @VisibleForTesting
    class JobClassification(private val clsName: String, private val clsVersion: Int, private val jobId: Long) :
            ScanAttributes {
        var status = 0
        private val values: MutableMap<String, Any?> = LinkedHashMap()
        var enriched = true

        init {
            values["class"] = "neutral"
            values["confidence"] = "low"
        }

        /**
         * A null removes the key instead of storing null; for example, putInfo("class", null)
         * drops the neutral default, and getAttribute then returns null.
         */
        fun putInfo(key: String, info: Any?) {
            if (info == null) {
                values.remove(key)
            } else {
                values[key] = info
            }
        }

        override fun getAttribute(key: String): Any? {
            return values[key]
        }

        // The engine matches a result to its job by the job id it holds as its timestamp.
        override fun getTimestamp(): Long {
            return jobId
        }

        override fun getName(): String {
            return clsName
        }

        override fun getPriority(): Int {
            return status
        }

        override fun isEnabled(): Boolean {
            return enriched
        }

        override fun toString(): String {
            return "Classification: $values"
        }

        override fun getVersion(): Int {
            return clsVersion
        }

    }

    /**
     * Specific result information class
     */
    class ResultInfo {
        /**
         * The defaults describe an uncertain result with no error, so a scan that stores nothing
         * is reported as class neutral, confidence high, with the default comment.
         */
        var payload: DetectionDetails? = null
        var comments: String = "Cannot detect the status"
        var status = StateType.UNCERTAIN
        var error: Int = 0

        /**
         * Puts status back to UNCERTAIN along with the error code, so reporting SAFE or UNSAFE
         * afterwards takes a new setResult.
         */
        fun setFailure(code: Int, msg: String) {
            this.error = code
            status = StateType.UNCERTAIN
            this.comments = msg
        }

        fun setGenericFailure(msg: String) {
            setFailure(2, msg)
        }

        /**
         * Clears any earlier error, so a scan that first records a failure and then a result is
         * reported as a success.
         */
        fun setResult(value: StateType, msg: String) {
            error = 0
            this.status = value
            this.comments = msg
        }

        override fun toString(): String {
            return "{" +
                    "status=" + status +
                    ", error=" + error +
                    ", comments=" + comments +
                    ", payload=" + payload +
                    '}'
        }
    }

    companion object {
        private const val TAG = "BaseTask"
    }

}
