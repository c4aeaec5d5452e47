package com.pritario.feature.security

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

/**
 * Schedules the one-shot [TelemetryWorker] runs of the security feature.
 */
class WorkScheduler(val context: Context) {

    /**
     * Runs [TelemetryWorker] once after [delayMinutes]; [workerName] names the unique work and is
     * passed to the worker as its "Minute_Worker" input.
     */
    fun schedule(delayMinutes: Long, workerName: String) {
        val request = OneTimeWorkRequest.Builder(TelemetryWorker::class.java)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setInputData(workDataOf("Minute_Worker" to workerName))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(workerName, androidx.work.ExistingWorkPolicy.KEEP, request)
    }
}
