/*
 * When the animation starts, sets the view's dashedOpaque flag. ProgressEndListener clears that
 * flag again when the animation ends.
 */
package com.lanretro.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressStartListener extends AnimatorListenerAdapter {

    final CircularProgressView progressView;

    ProgressStartListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        progressView.dashedOpaque = true;
    }
}
