package com.pritario.feature.appupdate

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanretro.symlog.Logger

/**
 * Asks the store whether a newer version of the app is offered and, when it must be installed
 * at once, has the feature show the immediate update dialog on home.
 */
class AppUpdateController(val appContext: Context) {

    private val appUpdateManager = AppUpdateManagerFactory.create(appContext)

    /** Installed versions up to this one are deprecated (remote config; 0: none). */
    var deprecatedVersionCode = 0L

    /** Whether the store's last answer offered an update. */
    private var updateAvailable = false

    private val installedVersionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        )

    fun checkForUpdates(feature: AppUpdateFeature) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            updateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            if (!updateAvailable) {
                Logger.debug(TAG, "No update available")
            } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || checkUpdateRequiredPostDeprecate()) {
                feature.requestHomeDialog(AppUpdateImmediateDialog::class.java.name)
            }
        }.addOnFailureListener {
            Logger.debug(TAG, "The store did not answer: $it")
        }
    }

    /** An update is offered and the installed version is deprecated. */
    fun checkUpdateRequiredPostDeprecate(): Boolean =
        updateAvailable && deprecatedVersionCode > 0 && installedVersionCode <= deprecatedVersionCode

    companion object {
        private const val TAG = "AppUpdateController"
    }
}
