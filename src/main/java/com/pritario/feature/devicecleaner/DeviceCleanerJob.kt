/*
 * Runs the device cleaner scan as an Android JobService. onStartJob builds a CleanerJobHandler
 * with its collaborators and passes this service as the callback. It then refreshes the handler's
 * config, loads the scanner threshold from it and starts the scanner. The job counts as running
 * until finishJob is invoked through that callback and reports completion. onStopJob cancels and
 * clears the handler's tasks and stops the scanner. The companion methods only create a
 * CleanerScheduler to schedule or cancel the job.
 */
package com.pritario.feature.devicecleaner

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import com.lanretro.devicecleaner.DeviceCleaner
import androidx.annotation.RequiresApi
import com.lanretro.symlog.Logger
import core.app.features.devicecleaner.AppUsageChecker
import platform.security.cleaner.core.CleanerJobHandler
import platform.security.cleaner.core.CleanerNotifier
import platform.security.cleaner.core.CleanerScheduler
import platform.security.cleaner.core.util.TimeProvider

@RequiresApi
class DeviceCleanerJob : JobService(), CleanerJobHandler.Callback {

    /**
     * Null until onStartJob runs, so onStopJob's let block does no teardown if the job is stopped
     * before it ever started.
     */
    var cleanerJob: CleanerJobHandler? = null
    private var jobParameters: JobParameters? = null
    /**
     * job will run here
     */
    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        cleanerJob = CleanerJobHandler(
            applicationContext,
            DeviceCleaner(applicationContext),
            CleanerNotifier(applicationContext),
            applicationContext.getSharedPreferences(
                "DeviceCleanerNotificationIntentServiceSharedPreference", Context.MODE_PRIVATE
            ),
            this,
            AppUsageChecker(applicationContext),
            CleanerScheduler(applicationContext),
            TimeProvider()
        )
        // Kept so that finishJob, which is invoked later through the callback, reports completion
        // for this same job.
        this.jobParameters = jobParameters
        /** do your work and call jobFinished in the job service
         */
        Logger.debug("DeviceCleanerJob", "cleaner job was started")
        cleanerJob?.let {
            // The config is refreshed before the threshold is read, and the threshold is set
            // before the scanner starts, so the scan uses current values.
            it.config.refresh()
            it.scanner.threshold = it.config.loadThreshold()
            it.scanner.start(it)
        }

        // Returning true tells the system the work continues asynchronously, so the job stays
        // active until jobFinished is called.
        return true
    }

    override fun finishJob() {
        // Passing false tells the system not to reschedule this run.
        jobFinished(jobParameters, false)
    }

    /**
     * called if the job is stopped
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        Logger.debug("DeviceCleanerJob", "cleaner job was stopped")
        cleanerJob?.let {
            for (task in it.tasks) {
                task.cancel(true)
            }
            it.tasks.clear()
            it.scanner.stop()
        }
        // Returning true asks the system to reschedule the job after it was stopped.
        return true
    }

    companion object {
        /** The periodic scan, every 12 hours (CleanerScheduler). */
        fun scheduleJob(context: Context) {
            CleanerScheduler(context).schedule()
        }

        fun cancelJob(context: Context) {
            CleanerScheduler(context).cancel()
        }
    }
}
