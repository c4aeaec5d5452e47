/*
 * This is the final step of a swipe dismissal: when the height-collapse animator from
 * SwipeDismissTouchListener.collapse ends, it notifies that listener's DismissCallback.
 */
package com.lanretro.feature.appadvisor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DismissEndListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener swipeListener;

    DismissEndListener(SwipeDismissTouchListener outer) {
        this.swipeListener = outer;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.swipeListener.mCallback.onDismissed();
    }
}
