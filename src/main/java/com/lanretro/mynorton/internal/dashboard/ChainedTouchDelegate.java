package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch delegate that passes events it does not handle on to a previously installed delegate.
 */
final class ChainedTouchDelegate extends TouchDelegate {

    private final TouchDelegate delegate;

    ChainedTouchDelegate(final Rect bounds, final View delegateView, final TouchDelegate delegate) {
        super(bounds, delegateView);
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // With no previous delegate, this behaves exactly like a plain TouchDelegate.
        if (this.delegate == null) {
            return super.onTouchEvent(event);
        } else {
            // The coordinates are saved before the base delegate runs, so they can be restored.
            final float x = event.getX();
            final float y = event.getY();
            final boolean handled = super.onTouchEvent(event);
            // the base delegate may have moved the event's location
            event.setLocation(x, y);
            if (handled) {
                return true;
            } else {
                // Events the base delegate did not claim fall through to the earlier delegate.
                return delegate.onTouchEvent(event);
            }
        }
    }
}
