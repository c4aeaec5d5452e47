/*
 * Runs from the UI queue after ButtonStateHolder posts it. It grows the close button's hit rect,
 * for example from (10,20,60,70) to (-90,-80,160,170), and installs it on the parent.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.View;

/**
 * Enlarges the close button's touch area by 100px on each side, keeping the parent's existing delegate.
 */
final class CloseButtonTouchExpander implements Runnable {

    final ButtonStateHolder holder;
    final ProductStateView view;
    final View anchor;

    CloseButtonTouchExpander(final ButtonStateHolder holder, final ProductStateView view, final View anchor) {
        this.holder = holder;
        this.view = view;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        final Rect bounds = new Rect();
        holder.closeButton.getHitRect(bounds);
        bounds.top -= 100;
        bounds.left -= 100;
        bounds.bottom += 100;
        bounds.right += 100;
        // Wrapping the parent's current delegate keeps an earlier one, such as the action
        // button's, reachable for touches outside this rect. When none exists, the chained
        // delegate behaves as a plain one.
        anchor.setTouchDelegate(new ChainedTouchDelegate(bounds, holder.closeButton, anchor.getTouchDelegate()));
    }
}
