/*
 * Watches a bottom sheet's state and closes the owning fragment once the sheet reaches the hidden
 * state; drag progress is ignored.
 */
package com.lanretro.feature.safesearch;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.lanretro.symlog.SymLogger;

/**
 * Dismisses the bottom sheet fragment once the sheet is hidden.
 */
final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    final SafeSearchBottomFragment fragment;

    BottomSheetStateCallback(SafeSearchBottomFragment fragmentInstance) {
        this.fragment = fragmentInstance;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Logs every state change, including those that do not lead to a dismiss.
        SymLogger.debug("SafeSearchBottomFragment", "Dialog state:" + String.valueOf(newState));
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Hiding the sheet, for example by swiping it fully down, therefore also closes the
            // fragment.
            fragment.dismiss();
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

}
