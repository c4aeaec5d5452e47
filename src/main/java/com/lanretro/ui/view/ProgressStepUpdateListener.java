/*
 * Splits an integer animation step into a dash row and column on a four-wide grid and redraws the
 * view.
 */
package com.lanretro.ui.view;

import android.animation.ValueAnimator;

final class ProgressStepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;

    ProgressStepUpdateListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int step = (int) animation.getAnimatedValue();
        // Row-major split with four columns: step 9 gives row 2, column 1, and step 3 gives row 0,
        // column 3.
        progressView.dashRow = step / 4;
        progressView.dashColumn = step % 4;
        progressView.invalidate();
    }
}
