/*
 * Posted by the adapter after each bind, it installs on the parent a TouchDelegate that forwards
 * touches to the action icon.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets touches anywhere inside the parent view reach the action icon.
 */
final class TouchAreaExpander implements Runnable {
    final FeatureViewHolder viewHolder;
    final View parentView;
    final ImageView actionView;

    TouchAreaExpander(FeatureViewHolder viewHolder, View parentView, ImageView actionView) {
        this.viewHolder = viewHolder;
        this.parentView = parentView;
        this.actionView = actionView;
    }

    @Override
    public final void run() {
        Rect parentRect = new Rect();
        this.parentView.getHitRect(parentRect);
        Rect newRect = new Rect();
        // The rectangle starts at the origin and takes the parent's width and height; for example,
        // a 300 by 80 hit rect gives (0, 0, 300, 80).
        newRect.right += parentRect.width();
        newRect.bottom += parentRect.height();
        parentView.setTouchDelegate(new TouchDelegate(newRect, actionView));
    }
}
