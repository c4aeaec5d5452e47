/*
 * Copies each animated Integer value into the view's dashedAlpha and asks for a redraw.
 */
package com.lanretro.ui.view;

import android.animation.ValueAnimator;

final class ProgressStrokeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;

    ProgressStrokeUpdateListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        progressView.dashedAlpha = (int) animation.getAnimatedValue();
        progressView.invalidate();
    }
}
