/*
 * Runs when ButtonStateHolder posts it to the action button's parent, so it executes later on the
 * UI thread, after layout has normally placed the button.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the action button's touch area by 100px on each side.
 */
final class ActionButtonTouchExpander implements Runnable {

    final ButtonStateHolder holder;
    final ProductStateView view;
    final View anchor;

    ActionButtonTouchExpander(final ButtonStateHolder holder, final ProductStateView view, final View anchor) {
        this.holder = holder;
        this.view = view;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        final Rect bounds = new Rect();
        // getHitRect gives bounds in the parent's coordinates, which is what TouchDelegate
        // expects. For example, a rect of (10,20,60,70) grows to (-90,-80,160,170).
        holder.actionButton.getHitRect(bounds);
        bounds.top -= 100;
        bounds.left -= 100;
        bounds.bottom += 100;
        bounds.right += 100;
        // Replaces any delegate the parent already held.
        anchor.setTouchDelegate(new TouchDelegate(bounds, holder.actionButton));
    }
}
