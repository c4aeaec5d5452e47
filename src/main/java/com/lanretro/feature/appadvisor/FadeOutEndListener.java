/*
 * Links the two dismissal animations: when the slide-and-fade started on ACTION_UP ends, it starts
 * the height collapse of the same view.
 */
package com.lanretro.feature.appadvisor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeOutEndListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener swipeListener;
    final View dismissView;

    FadeOutEndListener(SwipeDismissTouchListener outer, View view) {
        this.swipeListener = outer;
        this.dismissView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.swipeListener.collapse(this.dismissView);
    }
}
