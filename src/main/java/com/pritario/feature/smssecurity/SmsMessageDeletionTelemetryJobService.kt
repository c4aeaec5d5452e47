/*
 * Defers a check on whether an SMS message was deleted, and reports the deletion to analytics.
 * scheduleJob serializes the message to JSON and stores it, with a telemetry source name, in the
 * job's persistable extras, then asks JobScheduler to run this service later. When the job starts,
 * it checks that the feature is entitled, reads both extras back, and looks the message up again
 * by address and date. If the lookup finds nothing, it tracks an event that names the source.
 */
package com.pritario.feature.smssecurity

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.smssecurity.smsmanager.SmsManagerImpl
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.lanretro.symlog.Logger
import com.pritario.analytics.Analytics

/**
 *  responsible for scheduling a job to perform telemetry task: check if message has been deleted
 *
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
internal class SmsMessageDeletionTelemetryJobService : JobService() {

    /**
     * The coroutine below runs on the main thread, so jobFinished is also called from the main
     * thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * this is called after the scheduled time is reached
     * let's check if the message is already deleted
     * if it is, report it to telemetry.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) {
            Logger.d(TAG, "params are null")
            return false
        }

        val app = applicationContext
        // Returning false tells JobScheduler that no work is pending, so the job ends at once and
        // is not retried.
        val feature = SmsSecurityFeature.getFeature(app) ?: return false
        val enabled = feature.entitlement.value == FeatureStatus.Entitlement.ENABLED
        if (!enabled) {
            Logger.d(TAG, "sms security feature is not enabled")
            return false
        }

        Logger.d(TAG, "starting job with id ${params.jobId}")
        // Make the jobservice asynchronous.
        feature.scope.launch(dispatcher) {
            // If either extra is missing, the job finishes with no reschedule and no telemetry.
            val msgJson = params.extras.getString(SMS_MESSAGE_KEY)
            if (msgJson == null) {
                Logger.d(TAG, "finished job with id ${params.jobId}")
                jobFinished(params, false)
                return@launch
            }
            val telemetrySource = params.extras.getString(TELEMETRY_SOURCE_KEY)
            if (telemetrySource == null) {
                Logger.d(TAG, "finished job with id ${params.jobId}")
                jobFinished(params, false)
                return@launch
            }

            // Reads the same JSON format that scheduleJob writes with Json.encodeToString.
            val msg = Json.decodeFromString<SmsMessage>(msgJson)
            val smsManager = SmsManagerImpl(app)
            // A null result means no stored message matches this address and date, and that is
            // taken to mean the message was deleted.
            val deletedMsg = smsManager.getSmsMessage(msg.address, msg.date)

            if (deletedMsg == null) {
                Analytics.instance.trackEvent("sms security:deleted from $telemetrySource")
            }

            Logger.d(TAG, "finished job with id ${params.jobId}")
            jobFinished(params, false)
        }

        // Returning true keeps the job running until the coroutine calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Logger.d(TAG, "stopping job with id ${params?.jobId}")
        // Returning false asks the system not to reschedule a job that it stops.
        return false
    }

    companion object {
        private const val TAG = "SmsMessageDeletionTelemetryJobService"

        /**
         * These keys link scheduleJob to onStartJob, so both must stay the same.
         */
        private const val SMS_MESSAGE_KEY = "SmsMessageJson"
        private const val TELEMETRY_SOURCE_KEY = "TelemetrySource"

        /**
         * schedule a job that runs at least 20 seconds from now
         *
         * @param context
         * @param smsMessage the sms to check for deletion
         * @param sourceName the telemetry source reported when the message was deleted
         *
         */
        fun scheduleJob(context: Context, smsMessage: SmsMessage, sourceName: String) {
            val serviceName =
                ComponentName(context, SmsMessageDeletionTelemetryJobService::class.java)
            var jobId = smsMessage.date.hashCode()
            // Kotlin's % keeps the sign of the hash, so ids fall in 4981..5019; a hash of 123
            // gives 123 % 20 = 3, so the id is 5003.
            jobId = jobId % 20 + 5000

            val builder = JobInfo.Builder(jobId, serviceName)

            val bundle = PersistableBundle()
            bundle.putString(SMS_MESSAGE_KEY, Json.encodeToString(smsMessage))
            bundle.putString(TELEMETRY_SOURCE_KEY, sourceName)

            // The latency is in milliseconds, so 20000 means at least 20 seconds, and the job also
            // waits for any network connection.
            val jobInfo = builder.setExtras(bundle)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(20000)
                .build()

            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
            try {
                // If the service lookup returns null, scheduling is skipped with no log, and an
                // exception from schedule is logged but not rethrown.
                jobScheduler?.let {
                    val result = it.schedule(jobInfo)
                    Logger.d(TAG, "finished scheduling job with id $jobId, result $result")
                }
            } catch (e: Exception) {
                Logger.w(TAG, "unable to schedule job with id $jobId, error=$e")
            }
        }
    }
}
