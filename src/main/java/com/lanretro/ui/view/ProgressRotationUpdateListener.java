/*
 * Turns a float animation value into the view's scanAngle in whole even degrees and redraws. The
 * animator must produce Float values for the cast to succeed.
 */
package com.lanretro.ui.view;

import android.animation.ValueAnimator;

final class ProgressRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;

    ProgressRotationUpdateListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float animatedValue = (float) animation.getAnimatedValue();
        // The value is halved, rounded and then doubled by the next line. For example, 91f gives
        // 45.5, which rounds to 46, so scanAngle is 92; 90f gives exactly 90.
        final int roundedValue = Math.round((animatedValue / 2f));
        progressView.scanAngle = roundedValue * 360f / 180f;
        progressView.invalidate();
    }
}
