package com.pritario.feature.security

import android.content.Context
import com.lanretro.accessibilityhelper.AccessibilityHelper

/**
 * Decides whether the accessibility service telemetry is worth scheduling.
 */
class TelemetryChecker {

    /** True while the app's accessibility service is enabled. */
    fun shouldSendTelemetry(context: Context): Boolean {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, context.packageName)
    }
}
