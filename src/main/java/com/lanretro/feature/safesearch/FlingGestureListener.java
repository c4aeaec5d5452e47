package com.lanretro.feature.safesearch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports horizontal flings to the owning swipe listener.
 */

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeTouchListener listener;

    FlingGestureListener(SwipeTouchListener swipeTouchListener) {
        this.listener = swipeTouchListener;
    }

    /**
     * Horizontal flings only; the return value is always false, so the event is never consumed.
     */
    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start != null && end != null) {
            float deltaY = end.getY() - start.getY();
            float deltaX = end.getX() - start.getX();
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // Left needs more than 100 px of travel, more than 100 px/s of speed and a
                // leftward direction; right needs the same travel and speed rightward.
                if (Math.abs(deltaX) > 100.0F
                        && Math.abs(velocityX) > 100.0F
                        && deltaX <= 0.0F) {
                    this.listener.onSwipeLeft();
                } else if (Math.abs(deltaX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                    this.listener.onSwipeRight();
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
