/*
 * Watches the SMS content provider through a JobScheduler content-trigger job and hands each
 * change to SmsScannerWorker. scheduleJob registers at most one pending job tagged NewSmsScanJob
 * in its extras. onStartJob first re-registers the watch, since a content trigger fires once. It
 * then checks READ_SMS permission and the feature's entitlement before queuing a scan. Job ids
 * cycle through a small fixed range held in a process-wide counter.
 */
package com.pritario.feature.smssecurity

import android.Manifest
import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import com.pritario.appsdk.FeatureStatus
import com.lanretro.symlog.Logger

@SuppressLint("SpecifyJobSchedulerIdRange")
class NewSmsScanJobService : JobService() {
    companion object {
        /**
         * The counter lives in memory only, so it starts again at 1000000 in each new process.
         */
        @JvmStatic
        var jobIdCounter = 1000000

        const val NEW_SMS_JOB = "NewSmsScanJob"

        @SuppressLint("NewApi")
        fun scheduleJob(context: Context, currentJobId: Int?) {
            // Only schedules above Android M, and only when no other NewSmsScanJob is pending
            var shouldCreateJob = false
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                shouldCreateJob = true
                val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
                for (job: JobInfo in jobScheduler.allPendingJobs) {
                    if (job.extras.getString("JobType") == NEW_SMS_JOB) {
                        // Passing the running job's id ignores that job's own pending entry, so
                        // onStartJob can register the follow-up job; with null, any matching job
                        // blocks scheduling.
                        if (currentJobId == null || job.id != currentJobId) {
                            shouldCreateJob = false
                            Logger.debug("NewSmsScanJobService", "NewSmsScanJob is already scheduled, job id [${job.id}]")
                            break
                        }
                    }
                }
            }

            if (shouldCreateJob.not()) {
                Logger.debug("NewSmsScanJobService", "No need to schedule new job, skip.")
                return
            }

            // Ids advance 1000001, 1000002 up to 1000100, then wrap to 1000000, so they stay
            // within 101 values; scheduling under a reused id replaces the job that held it.
            jobIdCounter = if (jobIdCounter >= 1000100) 1000000 else jobIdCounter + 1

            val extras = PersistableBundle().apply {
                putString("JobType", NEW_SMS_JOB)
            }

            val builder = JobInfo.Builder(
                jobIdCounter,
                ComponentName(context, NewSmsScanJobService::class.java)
            ).apply {
                addTriggerContentUri(
                    JobInfo.TriggerContentUri(
                        Uri.parse("content://sms"),
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
                    )
                )
                setExtras(extras)
            }

            val info = builder.build()
            val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
            val resultCode: Int = jobScheduler.schedule(info)
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                Logger.debug("NewSmsScanJobService", "JobScheduler OK, job id [${info.id}]")
            } else {
                Logger.debug("NewSmsScanJobService", "JobScheduler Failed, job id [${info.id}]")
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Re-registering first means changes that arrive during this run still trigger a later
        // job, even when the checks below return early.
        scheduleJob(applicationContext, params?.jobId)
        Logger.debug("NewSmsScanJobService", "onStartJob, running Job[${params?.jobId}]")

        val granted = applicationContext.checkSelfPermission(Manifest.permission.READ_SMS) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            Logger.debug("NewSmsScanJobService", "permission not granted")
            return false
        }

        // A null feature skips the scan without logging.
        val smsSecurity: SmsSecurityFeature? = SmsSecurityFeature.getFeature(applicationContext)
        smsSecurity?.let {
            if (it.entitlement.value !=
                FeatureStatus.Entitlement.ENABLED) {
                Logger.debug("NewSmsScanJobService", "smsSecurity is not enabled")
                return false
            }
            SmsScannerWorker.scheduleScan(applicationContext)
        }
        // Returning false tells JobScheduler that no work continues on this job; the scan itself
        // runs in SmsScannerWorker.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Logger.debug("NewSmsScanJobService", "onStopJob = $params")
        // Returning false means the stopped job is not rescheduled.
        return false
    }
}
