/*
 * Background job that runs only when the app's accessibility service is enabled and a
 * "Minute_Worker" input value is present. It then logs and tracks one analytics event tagged with
 * the battery-optimisation exemption state and that value.
 */
package com.pritario.feature.security

import android.content.Context
import android.os.PowerManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pritario.analytics.Analytics
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.symlog.Logger

class TelemetryWorker (val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val accessibilityPermissionGranted: Boolean =
            AccessibilityHelper.isAccessibilityServiceEnabled(context, context.packageName)
        if (accessibilityPermissionGranted) {
            // If the input key is absent, nothing is logged or tracked.
            val timeDuration: String? = inputData.getString("Minute_Worker")
            timeDuration?.let { timeDurationVal ->
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // isIgnoringBatteryOptimizations is true when the app is exempt from battery
                // optimisation, which maps to the Granted tag.
                val batteryOptimised =
                    powerManager.isIgnoringBatteryOptimizations(context.packageName)
                val isBatteryOptimisationGranted =
                    if (batteryOptimised) "BatteryOptimisationGranted" else "BatteryOptimisationNotGranted"
                Logger.log("TelemetryWorker", "Telemetry sent with BatteryOptimization permission $isBatteryOptimisationGranted and time duration- $timeDuration")
                Analytics.instance.trackEvent(
                    "accessibility service:state",
                    mapOf(
                        Pair(
                            "hashtags",
                            "#AccessibilityService #PermissionGranted #ServiceStopped #$isBatteryOptimisationGranted #$timeDuration"
                        )
                    )
                )
            }
        }
        // Success is returned on every path, including when nothing was sent, so WorkManager does
        // not retry this work.
        return Result.success()
    }

    companion object
}
