package app.core.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import shared.app.feature.appsecurity.AllFilesSettingsLauncher

/**
 * Whether the app has all-files access (Android 11 and later); below it, storage access goes by
 * the storage permissions. Opens the system's setting of it.
 */
class AllFilesAccessChecker {
    fun isGranted(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    /** Whether every one of the permissions is granted. */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
            permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /** Whether the app may ask the package installer to install an APK (Android 8's per-app setting). */
    fun canInstallPackages(context: Context): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    /** Whether the device has a settings screen for the app's all-files access. */
    fun isAllFilesAccessSettingsAvailable(activity: Activity): Boolean =
            settingsIntent(activity).resolveActivity(activity.packageManager) != null

    /** Whether the system would explain any of the permissions before asking for it again. */
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
            permissions.any { activity.shouldShowRequestPermissionRationale(it) }

    /** Whether every result of a permission request is a grant. */
    fun areAllGranted(grantResults: IntArray): Boolean =
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** Opens the system's settings screen of the app; false when there is none. */
    fun openAppSettings(activity: Activity): Boolean =
            shared.app.feature.appsecurity.PackageUtils.openAppSettings(activity, activity.packageName)

    companion object {
        private fun settingsIntent(context: Context) = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", context.packageName, null))

        @JvmStatic
        fun openAllFilesAccessSettings(context: Context, launcher: AllFilesSettingsLauncher) {
            launcher.launch(settingsIntent(context))
        }
    }
}
