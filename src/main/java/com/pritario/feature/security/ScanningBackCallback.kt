package com.pritario.feature.security

import androidx.activity.OnBackPressedCallback

/**
 * Stays enabled from construction, so back presses never leave this screen.
 */
class ScanningBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    // Back presses are ignored while this callback is enabled.
    override fun handleOnBackPressed() {
    }
}
