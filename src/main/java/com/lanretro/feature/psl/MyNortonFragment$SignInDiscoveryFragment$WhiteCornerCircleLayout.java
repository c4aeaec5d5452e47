/*
 * A circle layout that draws the largest circle that fits centered in the view, recomputed from
 * the current size on each draw.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class MyNortonFragment$SignInDiscoveryFragment$WhiteCornerCircleLayout extends MyNortonFragment$SignInDiscoveryFragment$CircleLayout
{
    public MyNortonFragment$SignInDiscoveryFragment$WhiteCornerCircleLayout(@NonNull final Context context) {
        super(context);
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$WhiteCornerCircleLayout(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$WhiteCornerCircleLayout(@NonNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        final int halfWidth = this.getWidth() / 2;
        final int halfHeight = this.getHeight() / 2;
        // Integer halving rounds down. A 301x200 view gives a center of (150, 100) and a radius of
        // 100, the smaller half, so the circle fits both dimensions.
        this.setCircle(halfWidth, halfHeight, Math.min(halfWidth, halfHeight));
        super.onDraw(canvas);
    }
}
