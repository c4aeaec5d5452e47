/*
 * Feeds touches on a view to a gesture detector whose fling handler calls onSwipeLeft or
 * onSwipeRight. Both do nothing unless a subclass overrides them.
 */
package com.lanretro.feature.safesearch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Detects horizontal swipes on the promo pages.
 */

abstract class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    final PromoViewPagerFragment fragment;

    SwipeTouchListener(PromoViewPagerFragment promoViewPagerFragment) {
        this.fragment = promoViewPagerFragment;
        // The fragment's context must already be set when this listener is built.
        gestureDetector = new GestureDetector(this.fragment.context,
                new FlingGestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
