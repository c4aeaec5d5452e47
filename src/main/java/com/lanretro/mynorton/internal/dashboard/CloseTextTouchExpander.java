/*
 * TextStateHolder posts this on the close button's parent, so the hit rect is read after layout.
 * For example, (10,20,60,70) becomes (-90,-80,160,170).
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the close button's touch area by 100px on each side.
 */
final class CloseTextTouchExpander implements Runnable {

    final TextStateHolder holder;
    final ProductStateView view;
    final View anchor;

    CloseTextTouchExpander(final TextStateHolder holder, final ProductStateView view, final View anchor) {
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
        // Installs a plain delegate, which replaces whatever delegate the parent already held.
        anchor.setTouchDelegate(new TouchDelegate(bounds, holder.closeButton));
    }
}
