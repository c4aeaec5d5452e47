package common.app.main.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Detaches itself from the overlay's animator when the fade-in ends, so later animations of the
 * overlay don't report to it.
 */
class OverlayAnimatorListener(private val overlay: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        overlay.animate().setListener(null)
    }
}
