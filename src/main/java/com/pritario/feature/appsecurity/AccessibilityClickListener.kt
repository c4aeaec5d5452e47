package com.pritario.feature.appsecurity

import android.view.View
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.symlog.Logger

/**
 * A removal step: opens the accessibility settings, where the user turns off the threat's
 * accessibility service.
 */
class AccessibilityClickListener(
        private val fragment: RansomwareBootInstructionFragment,
        private val appName: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.trackEvent("anti malware:ransomware removal dialog:accessibility", true)
        Logger.debug("RansomwareRemoval", "accessibility of $appName")
        AccessibilityHelper.launchAccessibilitySettings(fragment.requireContext())
    }
}
