/*
 * Toggles the activity's bottom sheet from the fab.
 */
package com.pritario.n360

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Expands the collapsed bottom sheet, or collapses it otherwise.
 */
class FabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any state other than EXPANDED, such as dragging or settling mid-animation, is answered
        // with EXPANDED.
        activity.bottomSheetBehavior.state =
            if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
