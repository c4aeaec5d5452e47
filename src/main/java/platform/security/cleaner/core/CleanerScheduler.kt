package platform.security.cleaner.core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.pritario.feature.devicecleaner.DeviceCleanerJob
import java.util.concurrent.TimeUnit

/** Schedules the device cleaner's periodic scan (DeviceCleanerJob, every 12 hours). */
class CleanerScheduler(private val context: Context) {

    companion object {
        const val JOB_ID = 16001
        val PERIOD_MS = TimeUnit.HOURS.toMillis(12)
    }

    private val jobScheduler get() = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    fun isScheduled(): Boolean = jobScheduler.getPendingJob(JOB_ID) != null

    fun schedule() {
        if (isScheduled()) return
        jobScheduler.schedule(
            JobInfo.Builder(JOB_ID, ComponentName(context, DeviceCleanerJob::class.java))
                .setPeriodic(PERIOD_MS)
                .setPersisted(false)
                .build()
        )
    }

    fun cancel() {
        jobScheduler.cancel(JOB_ID)
    }
}
