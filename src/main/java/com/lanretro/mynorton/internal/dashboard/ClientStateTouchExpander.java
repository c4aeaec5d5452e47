/*
 * Makes the view forward touches within a rectangle of its own width and height to the fragment's
 * action button.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Same touch expansion as SectionTouchExpander, but for the fragment's action button.
 */
final class ClientStateTouchExpander implements java.lang.Runnable {
    final ClientStateFragment fragment;
    final View view;

    ClientStateTouchExpander(ClientStateFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        Rect targetRect = new Rect();
        view.getHitRect(targetRect);
        Rect touchArea = new Rect();
        // The rect starts at zero, so a hit rect of (10, 20, 110, 70) gives an area of (0, 0, 100,
        // 50); before layout both sizes are zero.
        touchArea.right += targetRect.width();
        touchArea.bottom += targetRect.height();
        view.setTouchDelegate(new TouchDelegate(touchArea, fragment.actionButton));
    }
}
