/*
 * A circle layout whose circle is centered on the top leading corner, slightly above the top edge,
 * with a radius equal to the shorter side. It is recomputed on every draw, so it follows changes
 * in size and layout direction.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

public class MyNortonFragment$SignInDiscoveryFragment$DarkCornerCircleLayout extends MyNortonFragment$SignInDiscoveryFragment$CircleLayout
{
    public MyNortonFragment$SignInDiscoveryFragment$DarkCornerCircleLayout(@NonNull final Context context) {
        super(context);
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$DarkCornerCircleLayout(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$DarkCornerCircleLayout(@NonNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = this.getWidth();
        final int min = Math.min(width, this.getHeight());
        if (ViewCompat.getLayoutDirection(this) == 1) {
            // Layout direction 1 is right-to-left, so the center moves to the right edge. Example:
            // a 500x300 view gives min 300, a center y of (int)(-60.0) = -60 and a radius of 300.
            this.setCircle(width, (int)(-min * 0.2), min);
        }
        else {
            this.setCircle(0, (int)(-min * 0.2), min);
        }
        super.onDraw(canvas);
    }
}
