package com.pritario.feature.appsecurity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.lanretro.symlog.Logger

/**
 * A removal step: opens the security settings, which list the device admin apps, where the user
 * turns off the threat's device admin.
 */
class DeviceAdminClickListener(
        private val fragment: RansomwareBootInstructionFragment,
        private val appName: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.trackEvent("anti malware:ransomware removal dialog:device admin", true)
        try {
            fragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Logger.error("RansomwareRemoval", "no settings for the device admin of $appName")
        }
    }
}
