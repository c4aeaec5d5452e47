/*
 * At animation end, clears the view's dashedOpaque flag and sets pendingStart.
 * ProgressStartListener sets the same dashedOpaque flag when the animation begins.
 */
package com.lanretro.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressEndListener extends AnimatorListenerAdapter {

    final CircularProgressView progressView;

    ProgressEndListener(CircularProgressView view) {
        progressView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Reverses the flag that ProgressStartListener set to true when this animation began.
        progressView.dashedOpaque = false;
        progressView.pendingStart = true;
    }
}
