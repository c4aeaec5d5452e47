package com.pritario.feature.reportcard

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pritario.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Sends the report card's usage events ([ReportCardData]: the licence, app advisor, device
 * security, internet and Wi-Fi security events of the last period) as the app's analytics events.
 */
class SendReportCardDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val end = Date()
        val start = Date(end.time - inputData.getLong(KEY_INTERVAL, TimeUnit.DAYS.toMillis(1)))
        // The licence events observe the licence's LiveData, which only the main thread may do.
        val events = withContext(Dispatchers.Main) { ReportCardData(applicationContext).query(listOf(start to end)) }
            ?: return Result.retry()
        for (i in 0 until events.length()) {
            val event = events.getJSONObject(i)
            val params = event.keys().asSequence().filter { it != "event_name" }.associateWith { event.get(it).toString() }
            Analytics.instance.trackEvent(event.getString("event_name"), params)
        }
        return Result.success()
    }

    companion object {
        private const val KEY_INTERVAL = "interval"

        /** Schedules the unique periodic work "report-card-event-worker", once, every [intervalMillis]. */
        fun schedule(context: Context, intervalMillis: Long) {
            val request = PeriodicWorkRequestBuilder<SendReportCardDataWorker>(intervalMillis, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(KEY_INTERVAL to intervalMillis))
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "report-card-event-worker", ExistingPeriodicWorkPolicy.KEEP, request
            )
        }
    }
}
