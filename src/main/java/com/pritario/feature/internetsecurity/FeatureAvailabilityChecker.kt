package com.pritario.feature.internetsecurity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.lanretro.accessibilityhelper.AccessibilityHelper

/**
 * Whether web protection can work on this device: it reads the browsers' address bars through the
 * app's accessibility service, so the service being on is the one permission it needs. Written
 * from its callers (the internet security screens, the settings entry and WebProtection); the
 * files name it under com.pritario.feature.internetsecurity, shared.core, app.platform and
 * base.platform, all pointed here.
 */
class FeatureAvailabilityChecker {

    fun isAvailable(context: Context): Boolean =
        AccessibilityHelper.isAccessibilityServiceEnabled(context, context.packageName)

    /** The permissions web protection lacks: the accessibility service, when it is off. */
    fun getMissingPermissions(context: Context): List<String> =
        if (isAvailable(context)) emptyList() else listOf(ACCESSIBILITY_PERMISSION)

    fun getRequiredPermissions(context: Context): List<String> = getMissingPermissions(context)

    /**
     * Asks the user for the permissions: the accessibility service is turned on in the system's
     * accessibility settings, which this opens.
     */
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, firstTime: Boolean, actionId: Int?) {
        if (ACCESSIBILITY_PERMISSION in permissions) {
            fragment.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
    }

    companion object {
        const val ACCESSIBILITY_PERMISSION = "android.permission.BIND_ACCESSIBILITY_SERVICE"
    }
}
