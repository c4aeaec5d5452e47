/*
 * Draws the largest circle that fits, centred in the view, recalculated from the current size on
 * every draw.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class MyNortonDiscoveryFragment$WhiteCornerCircleLayout extends MyNortonDiscoveryFragment$CircleLayout {
    public MyNortonDiscoveryFragment$WhiteCornerCircleLayout(@NonNull Context context) {
        super(context);
    }

    public MyNortonDiscoveryFragment$WhiteCornerCircleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNortonDiscoveryFragment$WhiteCornerCircleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int halfW = getWidth() / 2;
        int halfH = getHeight() / 2;
        // For example, a 300x200 view gives centre (150, 100) and radius 100. Integer halving
        // drops an odd trailing pixel.
        setCircle(halfW, halfH, Math.min(halfW, halfH));
        super.onDraw(canvas);
    }
}
