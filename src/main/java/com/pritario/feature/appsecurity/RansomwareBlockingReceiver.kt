/*
 * Reacts to broadcasts by first cancelling the ransomware notification on boot, then running
 * recovery once per boot when ransomware recovery is on. It records the run time and, on pre-N
 * devices with a secure keyguard, tries to clear the lock passcode if a protected package is an
 * active device admin. It then blocks the first protected package and keeps the broadcast alive
 * with goAsync until a delayed ResultFinisher runs. Keys rp_exe_tim, rp_rstrt_inst_boot_time and
 * rp_block_tim in the settings preferences carry state between calls.
 */
package com.pritario.feature.appsecurity

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.feature.security.core.AppProvider
import shared.app.feature.appsecurity.PackageUtils
import app.core.permission.DeviceAdminUtil
import com.lanretro.symlog.Logger

open class RansomwareBlockingReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "RBReceiver"
        /**
         * Milliseconds; the computed boot time must differ from the stored restart boot time by
         * more than this.
         */
        private const val THRESHOLD_TIME_AFTER_REBOOT = 50L

        /**
         * Delay in ms before the pending result is handed on when the intent has
         * FLAG_ACTIVITY_NEW_TASK; otherwise DEFAULT_WAITING_TIME (55 s) applies.
         */
        private const val WAITING_TIME_FOR_BACKGROUND = 8000L

        private const val DEFAULT_WAITING_TIME = 55000L
    }

    @Suppress("LongMethod")
    override fun onReceive(context: Context, intent: Intent) {

        Logger.debug(TAG, "Intent : ${intent.action}")

        //  if intent is for boot_completed, remove the notification on Android O and above.
        if (intent.action != null && Intent.ACTION_BOOT_COMPLETED == intent.action) {
            Logger.debug(TAG, "Clearing ransomware notification after reboot")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ThreatActionDispatcher(context)
                    .cancel(ActionRequests.BootCompletedAction())
            }
        }

        val rpSettings = RansomwareSettings(context)
        // Recovery needs both the local setting and the provider flag; the boot cleanup above has
        // already run either way.
        if (!rpSettings.isEnabled() || AppProvider.get().isRansomwareEnabled(context).not()) {
            Logger.debug(TAG, "Ransomware Recovery is off")
            return
        }
        val storedTime = rpSettings.preferences.getLong("rp_exe_tim", 0L)
        // Wall clock minus time since boot gives the boot moment in epoch ms, steady within one
        // boot: now 1,000,000 minus elapsed 400,000 gives 600,000.
        val currentTime = (System.currentTimeMillis()
            - SystemClock.elapsedRealtime())

        // Run only if the device booted after the last run and the boot time
        // differs from the stored restart boot time

        val rebootUpdateDiff = Math.abs(
            currentTime - rpSettings.preferences.getLong("rp_rstrt_inst_boot_time", 0L)
        )
        // storedTime is the wall clock at the last run, so this passes only after a newer boot.
        // With a stored 700,000 and boot time 600,000 it skips; after a reboot at 900,000 it runs.
        // Missing keys default to 0, so the first run passes.
        if ((currentTime > storedTime)
            && (rebootUpdateDiff > THRESHOLD_TIME_AFTER_REBOOT)
        ) {
            // Written at once, so a second broadcast in the same boot fails the check above.
            rpSettings.preferences.edit().putLong("rp_exe_tim", System.currentTimeMillis()).apply()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                DeviceAdminUtil(context)
                if ((context.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure) {
                    val packageListPair =
                        rpSettings.protectedPackages()
                    var isDeviceAdmin = false
                    val deviceAdmins = DeviceAdminUtil(context).devicePolicyManager.activeAdmins
                    if (deviceAdmins != null) {
                        // True only when some active admin's package is in the protected list; a
                        // null admin list leaves it false.
                        isDeviceAdmin = packageListPair.isNotEmpty() && deviceAdmins.any {
                            packageListPair.contains(it.packageName)
                        }
                    }
                    if (isDeviceAdmin) {
                        Logger.debug(TAG, "clear password is triggered")
                        val deviceAdminUtility = DeviceAdminUtil(context)
                        val policyManager = deviceAdminUtility.devicePolicyManager
                        val adminComponent = deviceAdminUtility.adminComponent
                        if (!policyManager.isAdminActive(adminComponent)) {
                            Logger.error("DeviceAdminUtil", "Device admin is not enabled.Failed to reset passcode")
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Logger.warn(
                                "DeviceAdminUtil",
                                "Reset passcode is not supported on Android N and above devices"
                            )
                        } else {
                            if (policyManager.isAdminActive(adminComponent)) {
                                // Minimum length and quality are lowered to 0 so resetPassword
                                // accepts an empty passcode; a failed reset is only logged.
                                policyManager.setPasswordMinimumLength(adminComponent, 0)
                                policyManager.setPasswordQuality(adminComponent, 0)
                            }
                            if (!policyManager.resetPassword("", 0)) {
                                Logger.error(
                                    "DeviceAdminUtil",
                                    "Error resetting system passcode! Unlock code still active!"
                                )
                            }
                        }
                    }
                }
            }
            // Takes the first element in the set's iteration order; it stays null when the set is
            // empty.
            var runningPackageName: String? = null

            for (item in rpSettings.protectedPackages()) {
                runningPackageName = item
                break
            }


            // True whenever a package was found; with none, nothing is blocked and the broadcast
            // finishes normally.
            val runningInBackground = TextUtils.isEmpty(runningPackageName).not()
            if (runningInBackground) {
                // goAsync is taken before posting so the receiver outlives onReceive until the
                // posted ResultFinisher gets the pending result.
                val pendingResult = goAsync()
                PackageUtils.blockApp(context, runningPackageName)
                val waitingTime =
                    if ((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                        DEFAULT_WAITING_TIME
                    } else {
                        WAITING_TIME_FOR_BACKGROUND
                    }
                // Stores the chosen delay, 55,000 or 8,000 ms, under rp_block_tim.
                rpSettings.preferences.edit().putLong("rp_block_tim", waitingTime).apply()
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        ResultFinisher(pendingResult),
                        waitingTime
                    )
            }
        }
    }
}
