/*
 * Applies each frame of the collapse animator to the dismissed view: the animated int becomes the
 * layout height, so a view of 300 pixels shrinks step by step to 1.
 */
package com.lanretro.feature.appadvisor;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissTouchListener swipeListener;
    final ViewGroup.LayoutParams lp;
    final View dismissView;

    HeightUpdateListener(SwipeDismissTouchListener outer, ViewGroup.LayoutParams layoutParams, View view) {
        this.swipeListener = outer;
        this.lp = layoutParams;
        this.dismissView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.lp.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Setting the params again requests a new layout; changing lp.height alone would not
        // resize the view on screen.
        this.dismissView.setLayoutParams(this.lp);
    }
}
