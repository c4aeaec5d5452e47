package com.pritario.n360

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Enables the back callback while the bottom sheet is expanded and fades the fab as it slides.
 */
class BottomSheetCallback(private val activity: MainActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        activity.backPressedCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.actionNavigated = false
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.bottomSheetFab.alpha = 1f - slideOffset.coerceIn(0f, 1f)
    }
}
