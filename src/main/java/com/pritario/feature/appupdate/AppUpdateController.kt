package com.pritario.feature.appupdate

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.appupdate.AppUpdateManager
import com.lanretro.symlog.Logger

/**
 * Asks the store whether a newer version of the app is offered and, when it must be installed
 * at once, has the feature show the immediate update dialog on home.
 */
class AppUpdateController(val appContext: Context) {

    private val appUpdateManager = AppUpdateManager(appContext)

    /** Installed versions up to this one are deprecated (remote config; 0: none). */
    var deprecatedVersionCode = 0L

    private val installedVersionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        )

    fun checkForUpdates(feature: AppUpdateFeature) {
        if (!appUpdateManager.isUpdateAvailable(installedVersionCode)) {
            Logger.debug(TAG, "No update available")
            return
        }
        if (appUpdateManager.isImmediateUpdateAllowed() || checkUpdateRequiredPostDeprecate()) {
            feature.requestHomeDialog(AppUpdateImmediateDialog::class.java.name)
        }
    }

    /** An update is offered and the installed version is deprecated. */
    fun checkUpdateRequiredPostDeprecate(): Boolean =
        deprecatedVersionCode > 0 && installedVersionCode <= deprecatedVersionCode &&
            appUpdateManager.isUpdateAvailable(installedVersionCode)

    companion object {
        private const val TAG = "AppUpdateController"
    }
}
