package com.pritario.feature.sefliveupdate.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Once the completion animation of a finished update has played, returns to home.
 */
class ScanCompleteListener(private val fragment: LiveUpdateFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        fragment.navigateToHome()
    }
}
