package app.core.feature.wifi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pritario.feature.wifisecurity.WifiMainFragment

/**
 * The Wi-Fi screen's scan animation (the protection label fading in and out): starts it again
 * while the scan runs. Written from its caller.
 */
class ScanAnimatorListener(private val fragment: WifiMainFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isScanning && fragment.scanAnimator === animation) {
            animation.start()
        }
    }
}
