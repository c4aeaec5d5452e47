/*
 * Draws the circle centred on the bottom edge, at or near the end side of the view, with a radius
 * equal to the view's smaller dimension.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

public class MyNortonDiscoveryFragment$DarkCornerCircleLayout extends MyNortonDiscoveryFragment$CircleLayout {
    public MyNortonDiscoveryFragment$DarkCornerCircleLayout(@NonNull Context context) {
        super(context);
    }

    public MyNortonDiscoveryFragment$DarkCornerCircleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNortonDiscoveryFragment$DarkCornerCircleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float hp;
        float hp2;
        int w = getWidth();
        int h = getHeight();
        // For example, a 1080x600 view gets a radius of 600.
        int size = Math.min(w, h);
        boolean rtl = ViewCompat.getLayoutDirection(this) == 1;
        // When circular reveal is available, the centre is inset 5% from the side edge. At width
        // 1080, x is 1026 when rtl is false and 54 when it is true. Otherwise the centre sits on
        // the edge itself, at 1080 or 0.
        if (MyNortonDiscoveryFragment.supportsCircularReveal()) {
            if (rtl) {
                hp2 = 0.05f;
            } else {
                hp2 = 0.95f;
            }
            hp = w * hp2;
        } else {
            if (rtl) {
                hp = 0.0f;
            } else {
                hp = (float) w;
            }
        }
        // Computed again on every draw, so the circle follows changes in size and layout
        // direction.
        setCircle((int) hp, h, size);
        super.onDraw(canvas);
    }
}
