package com.pritario.feature.wifisecurity

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker for the location permission reminder; it currently completes without doing any work.
 */
class LocationPermissionReminderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Succeeds at once, so any enqueued reminder work finishes with no retry and no side effect.
     */
    override fun doWork(): Result {
        return Result.success()
    }
}
