/*
 * Turns JSON scheduling requests from the JavaScript bridge into WorkManager jobs run by
 * JobWorker, and cancels them by ID. schedule decodes the arguments, builds network and battery
 * constraints, stores the payload string as input data, then enqueues either periodic or one-time
 * unique work named by the ID. Each request is also tagged with that ID, which is what cancel
 * relies on. The callback overloads only forward the synchronous result.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.lanretro.symlog.Logger
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

/**
 * Implementation of the JavaScript Scheduling API using the AndroidX WorkManager.
 */
internal class SchedulingApiImpl(
    private val context: Context
) : SchedulingApi {
    /**
     * For one-time jobs executionTime is an absolute wall-clock time in epoch millis; for periodic
     * jobs it is read as a duration, used as both the repeat interval and the first delay.
     */
    @Serializable
    data class RequestArguments(
        val id: String,
        val periodic: Boolean,
        val executionTime: Long, // in millis
        val requireNetwork: Boolean,
        val requireBattery: Boolean,
        val data: String
    )

    @Serializable
    data class CancelArguments(val id: String)

    override fun schedule(parameters: String): String {
        val args = json.decodeFromString(RequestArguments.serializer(), parameters)

        val manager = WorkManager.getInstance(context)

        val workConstraints = Constraints.Builder().apply {
            // requireNetwork selects between CONNECTED and NOT_REQUIRED.
            setRequiredNetworkType(
                // a connected network is required only when requested
                if (args.requireNetwork) {
                    NetworkType.CONNECTED
                } else {
                    NetworkType.NOT_REQUIRED
                }
            )
            // When requireBattery is false the work may also run on low battery.
            setRequiresBatteryNotLow(args.requireBattery)
        }.build()

        val inputData = Data.Builder().apply {
            // The data string passes through unparsed; the work receives it under inputDataKey.
            putString(inputDataKey, args.data)
        }.build()

        if (args.periodic) {
            // Here executionTime is an interval: 3,600,000 means the job repeats hourly, first
            // running one hour after scheduling.
            val request = PeriodicWorkRequestBuilder<JobWorker>(
                args.executionTime, TimeUnit.MILLISECONDS
            ).apply {
                // set the initial wait time
                setInitialDelay(args.executionTime, TimeUnit.MILLISECONDS)
                setConstraints(workConstraints)
                setInputData(inputData)
                addTag(args.id)
            }.build()
            // With the ID as unique name and REPLACE, scheduling an existing ID swaps out the
            // earlier request instead of adding a second one.
            manager.enqueueUniquePeriodicWork(
                args.id,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        } else {
            // Converts the absolute time into a delay from now: a target 5,000 ms ahead gives
            // 5,000, while a past target gives a negative value clamped to 0, so the job is
            // eligible at once.
            val delay =
                (args.executionTime - System.currentTimeMillis()).let {
                    if (it < 0) 0 else it
                }

            val scheduleRequest = OneTimeWorkRequestBuilder<JobWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS).apply {
                    setConstraints(workConstraints)
                    setInputData(inputData)
                    addTag(args.id)
                }.build()

            manager.enqueueUniqueWork(
                args.id,
                ExistingWorkPolicy.REPLACE,
                scheduleRequest
            )
        }

        Logger.log(tag, "Job with ID[${args.id} has been scheduled/updated.")

        return BridgeResponse.SUCCESS.asJson()
    }

    override fun cancel(parameters: String): String {
        val args = json.decodeFromString(CancelArguments.serializer(), parameters)

        // Cancels by tag rather than by unique name; both enqueue paths add the ID as a tag, so
        // this reaches periodic and one-time jobs alike.
        WorkManager.getInstance(context).cancelAllWorkByTag(args.id)
        Logger.log(tag, "Job with ID[${args.id}] has been canceled.")

        return BridgeResponse.SUCCESS.asJson()
    }

    /**
     * Runs cancel on the caller's thread and hands the same JSON response to the callback.
     */
    override fun cancel(parameters: String, callback: BridgeCallback) {
        callback.onResult(cancel(parameters))
    }

    override fun schedule(parameters: String, callback: BridgeCallback) {
        callback.onResult(schedule(parameters))
    }

    companion object {
        /**
         * Key under which schedule stores the payload string in the work's input data.
         */
        const val inputDataKey = "Key_Data"
        const val tag = "NCPScheduler"
    }
}
