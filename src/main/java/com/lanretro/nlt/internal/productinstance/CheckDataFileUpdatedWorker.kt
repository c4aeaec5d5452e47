/*
 * Runs a periodic background job that resumes data-file downloading for the product instance.
 * schedule enqueues the job under a fixed unique name to run every three days, after an initial
 * three-day delay and only while a network is connected. Each run creates a ProductCoreModel and
 * calls resumeDataDownloading on the main dispatcher.
 */
package com.lanretro.nlt.internal.productinstance

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanretro.symlog.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckDataFileUpdatedWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            Logger.debug("nlt", "Start to regular check for updated data file.")
            ProductCoreModel(applicationContext).resumeDataDownloading()
        }

        // Success is returned once resumeDataDownloading returns; its outcome is not inspected.
        return Result.success()
    }

    companion object {
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val scheduledRequest = PeriodicWorkRequestBuilder<CheckDataFileUpdatedWorker>(
                3, TimeUnit.DAYS
            ).setConstraints(constraints)
                .setInitialDelay(3, TimeUnit.DAYS)
            val checkUpdatedWorkRequest = scheduledRequest.build()

            // REPLACE cancels any existing work with this name, so each call to schedule restarts
            // the three-day initial delay.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("CheckDataFileUpdatedWorker", ExistingPeriodicWorkPolicy.REPLACE, checkUpdatedWorkRequest)
        }
    }
}
