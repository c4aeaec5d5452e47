package com.pritario.feature.appupdate

import android.app.NotificationManager
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.analytics.firebaseremoteconfig.RemoteConfigFetchWorker
import com.pritario.appsdk.App
import java.util.concurrent.TimeUnit

/**
 * The services the app update feature uses.
 */
class AppUpdateServices {

    /** Destroys features of the app by id. */
    class FeatureManager(private val app: App) {
        fun destroyFeatures(ids: Set<String>) {
            app.features.filter { it.featureId in ids && it.isCreated() }.forEach { it.onDestroy() }
        }
    }

    fun featureManager(context: Context) = FeatureManager(context.applicationContext as App)

    fun appUpdateController(context: Context) = AppUpdateController(context.applicationContext)

    fun firebaseRemoteConfigFetcher() = FirebaseRemoteConfigFetcher.getInstance()

    fun notificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        val instance = AppUpdateServices()
    }
}

/**
 * Schedules the periodic fetch of this fetcher's remote config (RemoteConfigFetchWorker), once.
 */
fun FirebaseRemoteConfigFetcher.scheduleRemoteConfigRequest(context: Context) {
    val request = PeriodicWorkRequest.Builder(RemoteConfigFetchWorker::class.java, 12, TimeUnit.HOURS)
        .setInputData(workDataOf("firebaseAppName" to firebaseAppName))
        .build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "Firebase_Remote_Config_Fetch_Worker_firebaseAppName", ExistingPeriodicWorkPolicy.KEEP, request
    )
}
