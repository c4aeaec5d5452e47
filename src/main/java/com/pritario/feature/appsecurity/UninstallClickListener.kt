package com.pritario.feature.appsecurity

import android.view.View
import shared.app.feature.appsecurity.PackageUtils
import shared.mobile.feature.security.FileRemover
import java.io.File

/**
 * The last removal step: asks the system to uninstall the app, or deletes the file (and its
 * result).
 */
class UninstallClickListener(private val fragment: RansomwareBootInstructionFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.trackEvent("anti malware:ransomware removal dialog:uninstall", true)
        val context = fragment.requireContext()
        if (fragment.isNonInstalledFile()) {
            if (File(fragment.packageName).delete()) {
                FileRemover(context).remove(fragment.packageName)
            }
        } else {
            PackageUtils.launchUninstall(context, fragment.packageName)
        }
    }
}
