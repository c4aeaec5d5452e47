/*
 * Posts a one-time All Files Access notification after this app's package is replaced. Five checks
 * must all pass: the "shown" flag is unset, the migration reports no access, the device runs
 * Android 11 (R) or later, the settings store says migration is needed, and the permission checker
 * reports no grant. A flag in shared preferences is written after dispatch so later updates skip
 * it.
 */
package com.pritario.feature.appsecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.core.permission.AllFilesAccessChecker as PermissionChecker
import app.core.security.antimalware.AppSecurityMigration as AllFilesAccessMigration
import app.feature.security.core.AppProvider
import shared.feature.security.common.SettingsStore
import com.lanretro.symlog.Logger

// After an app update, sends the All Files Access notification once on Android 11+.
class MyPackageUpdateReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "MyPackageUpdateReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {

        Logger.debug("MyPackageUpdateReceiver", "Package is updated - action ${intent?.action}")

        // The nullable-receiver equals returns false for a null intent or action, so those do
        // nothing.
        if (intent?.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // Check if the user has all files permission
            // If they don't, notify them to grant the permission
            val provider = AppProvider.get()
            // Reuses the migration cached on the provider, or creates one and stores it there so
            // later callers share it.
            val migration = provider.allFilesAccessMigration
                ?: AllFilesAccessMigration(context).also { provider.allFilesAccessMigration = it }
            // The flag check runs first, so once the flag is set, hasAllFilesAccess is never
            // called.
            if (migration.context.getSharedPreferences("AppSecurityMigrationPref", Context.MODE_PRIVATE)
                    .getBoolean("key.HAS_SHOWN_ALL_FILES_PERM_NOTIFICATION", false).not()
                && !migration.hasAllFilesAccess()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                val isMigrationNeeded =
                    SettingsStore(context).isMigrationNeeded()
                // Both access checks (migration and permission checker) must report no access
                // before notifying.
                if (isMigrationNeeded && (PermissionChecker().isGranted().not())) {
                    ThreatActionDispatcher(context).dispatch(
                        ActionRequests.AllFilesNotificationAction()
                    )
                    // The flag is written only after dispatch; apply persists asynchronously, and
                    // a missing key reads as false.
                    migration.context.getSharedPreferences("AppSecurityMigrationPref", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("key.HAS_SHOWN_ALL_FILES_PERM_NOTIFICATION", true)
                        .apply()
                    Logger.debug(
                        TAG,
                        "All Files Access migration notification is sent"
                    )
                }
            }
        }
    }

}
