package com.pritario.feature.appsecurity

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import java.io.File

/**
 * The removal steps screen's state: how many steps the threat's removal takes, and the threat's
 * icon and name (an installed app's, or an APK file's).
 */
class RansomwareBootInstructionViewModel(application: Application) : AndroidViewModel(application) {

    var removalStepCount = 0

    /** The app's icon, or the APK file's; null when neither can be read. */
    fun loadIcon(packageOrPath: String, isNonInstalledFile: Boolean): Drawable? {
        val pm = getApplication<Application>().packageManager
        return try {
            if (isNonInstalledFile) {
                pm.getPackageArchiveInfo(packageOrPath, 0)?.applicationInfo?.let {
                    it.sourceDir = packageOrPath
                    it.publicSourceDir = packageOrPath
                    it.loadIcon(pm)
                }
            } else {
                pm.getApplicationIcon(packageOrPath)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The app's name, or the file's name; null for an app no longer installed. */
    fun loadLabel(packageOrPath: String, isNonInstalledFile: Boolean): CharSequence? {
        if (isNonInstalledFile) {
            return File(packageOrPath).name
        }
        val pm = getApplication<Application>().packageManager
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(packageOrPath, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The app's name, or its package name when it is not installed. */
    fun loadLabel(context: Context, packageName: String): String =
            loadLabel(packageName, false)?.toString() ?: packageName
}
