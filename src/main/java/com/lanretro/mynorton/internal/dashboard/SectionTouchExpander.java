/*
 * Widens the touch target of a list row's action button so touches within the parent's own width
 * and height are forwarded to the button.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class SectionTouchExpander implements java.lang.Runnable {
    final SectionViewHolder holder;
    final View parent;

    SectionTouchExpander(SectionViewHolder holder, View parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void run() {
        Rect actionRect = new Rect();
        parent.getHitRect(actionRect);
        Rect delegateArea = new Rect();
        // Sizes come from the hit rect, so this must run after layout.
        delegateArea.right += actionRect.width();
        delegateArea.bottom += actionRect.height();
        parent.setTouchDelegate(new TouchDelegate(delegateArea, holder.actionButton));
    }
}
