/*
 * Runs a live update as a WorkManager job. schedule builds a one-time request under the unique
 * name "lu-worker", sets its constraints and a "manual" input flag by who started it, and enqueues
 * it so that it replaces any earlier request. When the job runs, doWork creates an LuPatcher on
 * the main thread, gives it option strings from getOptions and suspends until the patcher's
 * listener reports a final status. Progress percentages are published as work progress, and the
 * final status becomes success, success with a "cancelled" flag, or failure.
 */
package com.pritario.feature.sefliveupdate.internal

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pritario.activitylog.ActivityLogWriter
import com.reliancejio.mobilesecurity.R
import core.feature.common.liveupdate.patch.LuCallbacks
import core.feature.common.liveupdate.patch.LuPatcher
import com.lanretro.symlog.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class LuWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context, params
) {

    /**
     * Holds the running patcher so that onProgress can cancel it, and is cleared once a final
     * status arrives.
     */
    private var patcher: LuPatcher? = null

    /**
     * The patcher is created and started on the main thread, and the coroutine resumes only when
     * onStatusChanged reports a status, so the Result comes from that callback.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
        suspendCoroutine { cont ->
            val callbacks = object : LuCallbacks.Listener {

                override fun onStart() {
                }

                override fun onProgress(percent: Int) {
                    // The worker scope is no longer active: stop the running update
                    if (isActive) {
                        // Published under "progress" so that observers of the LiveData from
                        // schedule can read the percentage.
                        val data = workDataOf("progress" to percent)
                        setProgressAsync(data)
                    } else {
                        patcher?.cancel()
                    }
                }

                override fun onStatusChanged(
                    status: String?,
                    completedComponents: List<LuCallbacks.Component>?
                ) {
                    // Every status report is treated as final: the reference is dropped before the
                    // continuation is resumed.
                    patcher = null
                    if (status != null) {
                        // Only these two status strings count as an outcome; a null or any other
                        // status falls through to failure.
                        when (status) {

                            "lu.observer.status.liveupdate_complete" -> {

                                // The success time is stored only on a complete update, not on a
                                // cancel or a failure.
                                LuPreferences(applicationContext).setLastSuccessfulUpdate(System.currentTimeMillis())

                                // Only components whose downloadRetries is not zero get an
                                // install-success entry, with their product name property and
                                // retry count.
                                completedComponents?.filter {
                                    it.downloadRetries != 0L
                                }?.forEach {
                                    val message = applicationContext.getString(
                                        R.string.sef_lu_log_install_success,
                                        it.properties["lu.registration.component_product_name"],
                                        it.downloadRetries.toString()
                                    )
                                    logMessage(this@LuWorker, message)
                                }

                                val exitMessage = applicationContext.getString(R.string.sef_lu_finish)
                                logMessage(this@LuWorker, exitMessage)

                                cont.resume(Result.success())
                                Logger.debug("LuWorker", "live update completed")
                                // Returning here keeps the code from reaching the failure resume
                                // below, since resuming the same continuation twice throws.
                                return
                            }

                            "lu.observer.status.liveupdate_cancelled" -> {
                                // A cancel still counts as success, and the output data lets
                                // callers tell it apart from a completed update.
                                val data = workDataOf("cancelled" to true)
                                cont.resume(Result.success(data))
                                Logger.debug("LuWorker", "live update completed")
                                return
                            }
                        }
                    }
                    cont.resume(Result.failure())
                    Logger.debug("LuWorker", "live update completed")
                }

            }

            Logger.debug("LuWorker", "live update started")
            patcher = LuPatcher(applicationContext)
            patcher?.run {
                options = getOptions(inputData.getBoolean("manual", false))
                runLiveUpdate(callbacks)
            }
        }
    }

    /**
     * Option values are strings. Both modes check for and install updates, ignore the Wi-Fi-only
     * limit and keep internal storage only; they differ in the battery threshold and roaming.
     */
    private fun getOptions(manuallyUpdated: Boolean): Map<String, String> {
        val commonOptions = mapOf(
                "lu.settings.check_update_only" to "false",
                "lu.settings.wifi_only" to "false",
                "lu.settings.internal_storage_only" to "true"
        )

        val settings = if (manuallyUpdated) {
            commonOptions.plus(mapOf(
                "lu.settings.battery_threshold_level" to "0.0f",
                "lu.settings.enable_roaming" to "true"
            ))
        } else {
            // In automatic runs the roaming option follows the device's data-roaming setting; in
            // manual runs roaming is always allowed.
            val roamingEnabled = isRoamingEnabled(applicationContext).toString()
            commonOptions.plus(mapOf(
                "lu.settings.battery_threshold_level" to "0.2f",
                "lu.settings.enable_roaming" to roamingEnabled
            ))
        }

        return settings
    }

    companion object {

        /**
         * Manual requests get no constraints, so they can run with a low battery or on any
         * network. Automatic requests need a battery that is not low and, if the Wi-Fi-only
         * preference is set, an unmetered network.
         */
        fun schedule(context: Context, manuallyUpdated: Boolean, delay: Long): LiveData<WorkInfo> {

            val luPreferences = LuPreferences(context)

            val constraints = Constraints.Builder().apply {
                if (!manuallyUpdated) {
                    setRequiresBatteryNotLow(true)
                    setRequiredNetworkType(
                        if (luPreferences.isWifiOnly()) {
                            NetworkType.UNMETERED
                        } else {
                            NetworkType.CONNECTED
                        }
                    )
                }
            }.build()

            val workRequest = OneTimeWorkRequestBuilder<LuWorker>()
                .setConstraints(constraints)
                .setInputData(workDataOf("manual" to manuallyUpdated))
                .apply { if (delay > 0) setInitialDelay(delay, TimeUnit.MILLISECONDS) }
                .build()

            // Example: for an automatic request with a delay of 3600000, the next auto update is
            // stored as now plus one hour; manual requests never change it.
            if (!manuallyUpdated && delay > 0) {
                luPreferences.setNextAutoUpdate(System.currentTimeMillis() + delay)
            }

            // REPLACE cancels any pending or running "lu-worker" job, so only the latest request
            // stays in force.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "lu-worker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

            Logger.debug("LuWorker", "Schedule next live update at ${Date(System.currentTimeMillis() + delay)}")

            // The LiveData follows this request's id, which carries its state, its "progress"
            // value and its "cancelled" output.
            return WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequest.id)
        }

        @Suppress("DEPRECATION")
        private fun isRoamingEnabled(context: Context): Boolean =
            try {
                // DATA_ROAMING is read from Settings.Secure, hence the suppressed deprecation.
                // Only a stored value of 1 counts as enabled; a missing setting is logged and
                // treated as disabled.
                1 == Settings.Secure.getInt(context.contentResolver, Settings.Secure.DATA_ROAMING)
            } catch (e: Settings.SettingNotFoundException) {
                Logger.log(Log.ERROR, "SefLuPatcher", "Failed to get isRoamingEnabled", e)
                false
            }

        /**
         * Writes an INFO entry to the activity log under the live-update feature and category
         * strings, using the worker's application context.
         */
        private fun logMessage(worker: LuWorker, message: String) {
            ActivityLogWriter.writeLog(
                worker.applicationContext,
                worker.applicationContext.getString(R.string.sef_lu_feature),
                message,
                worker.applicationContext.getString(R.string.sef_liveupdate),
                ActivityLogWriter.LogLevel.INFO
            )
        }
    }
}
