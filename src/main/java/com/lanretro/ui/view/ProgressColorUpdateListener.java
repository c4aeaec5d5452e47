/*
 * Copies each animated value into the view's ringAlpha and asks for a redraw, so the next onDraw
 * uses the new alpha.
 */
package com.lanretro.ui.view;

import android.animation.ValueAnimator;

final class ProgressColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;

    ProgressColorUpdateListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; a float animator would make this cast throw
        // ClassCastException.
        progressView.ringAlpha = (int) animation.getAnimatedValue();
        progressView.invalidate();
    }
}
