/*
 * A RelativeLayout that paints a filled circle in its own XML background color instead of a
 * rectangle. Subclasses call setCircle from their own onDraw, using geometry worked out from the
 * current size, and then call the base onDraw, which draws the circle. Child views are not clipped
 * to the circle.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class MyNortonFragment$SignInDiscoveryFragment$CircleLayout extends RelativeLayout
{
    /**
     * Fill paint whose color is copied from the background once, during construction. If there was
     * no background, the paint keeps its default color.
     */
    private Paint circlePaint;
    private int centerX;
    private int centerY;
    private int radius;
    
    public MyNortonFragment$SignInDiscoveryFragment$CircleLayout(@NonNull final Context context) {
        super(context);
        this.initPaint();
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$CircleLayout(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        this.initPaint();
    }
    
    public MyNortonFragment$SignInDiscoveryFragment$CircleLayout(@NonNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.initPaint();
    }
    
    // Takes the background color for the circle and draws only the circle instead of the background.
    private void initPaint() {
        this.circlePaint = new Paint();
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setAntiAlias(true);
        // The super constructor has already applied the XML attributes, so getBackground returns
        // the inflated background here. It is read as a plain color.
        final ColorDrawable colorDrawable = (ColorDrawable)this.getBackground();
        if (colorDrawable != null) {
            this.circlePaint.setColor(colorDrawable.getColor());
        }
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClipToOutline(false);
        }
        // The background is cleared after its color is captured, so no rectangle is painted under
        // the circle. setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw.
        this.setBackgroundColor(0);
        this.setWillNotDraw(false);
        this.setClipChildren(false);
    }
    
    /**
     * Values are pixels in this view's coordinates. Nothing is invalidated here, so callers set
     * them inside onDraw just before the base onDraw runs.
     */
    final void setCircle(final int centerX, final int centerY, final int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        // Until setCircle is called, the center and radius are all zero, so no visible circle is
        // drawn.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius, this.circlePaint);
    }
}
