/*
 * Writes each animated value into the view's ringAlpha and redraws. ProgressColorUpdateListener
 * writes the same field, so if both are attached, the last update wins.
 */
package com.lanretro.ui.view;

import android.animation.ValueAnimator;

final class ProgressIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;

    ProgressIndicatorUpdateListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs Integer values from the animator.
        progressView.ringAlpha = (int) animation.getAnimatedValue();
        progressView.invalidate();
    }
}
