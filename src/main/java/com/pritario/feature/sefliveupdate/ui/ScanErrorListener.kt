package com.pritario.feature.sefliveupdate.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.lanretro.symlog.Logger

/**
 * Once the completion animation of a failed update has played, returns to home.
 */
class ScanErrorListener(private val fragment: LiveUpdateFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        Logger.log("ScanErrorListener", "Live update failed, returning to home")
        fragment.navigateToHome()
    }
}
