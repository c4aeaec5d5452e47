/*
 * Draws a two-phase circle animation, one frame per onDraw call. While animating, elapsed time
 * since phaseStartTime is turned into an accelerating fraction of the current phase's duration.
 * The circle first grows in place at startPoint from startRadius to growEndRadius. It then shrinks
 * to shrinkEndRadius while its centre slides to endPoint, clipped to clipBounds.
 */
package com.lanretro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class RippleShrinkGrowthView extends View {
    /**
     * onDraw dereferences these points and clipBounds only while animating is true, so they must
     * be set before the animation starts.
     */
    private PointF startPoint, endPoint;
    private float startRadius, shrinkEndRadius, growEndRadius;
    private RectF clipBounds;
    private Paint paint = new Paint();
    private long phaseStartTime = System.currentTimeMillis();
    private long shrinkDuration = 300,
            growDuration = 300;
    private boolean animating = false;
    private AccelerateInterpolator interpolator = new AccelerateInterpolator();
    private RippleAnimationListener animationListener = null;
    private boolean shrinkPhase=false;


    public RippleShrinkGrowthView(Context context) {
        super(context);
    }

    public RippleShrinkGrowthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleShrinkGrowthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationListener(@NonNull RippleAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) return;
        long now = System.currentTimeMillis();
        long timeDiff = now - phaseStartTime;
        // Example: in the grow phase with 150 ms elapsed of 300, the fraction is 0.5; the default
        // AccelerateInterpolator squares it to 0.25, giving a radius a quarter of the way from
        // startRadius to growEndRadius.
        float percentage = (float) timeDiff / (shrinkPhase ? shrinkDuration : growDuration);
        percentage = interpolator.getInterpolation(percentage);
        float x = shrinkPhase ? startPoint.x + (endPoint.x - startPoint.x) * percentage : startPoint.x;
        float y = shrinkPhase ? startPoint.y + (endPoint.y - startPoint.y) * percentage : startPoint.y;
        float r = shrinkPhase ? growEndRadius + (shrinkEndRadius - growEndRadius) * percentage :
                startRadius + (growEndRadius - startRadius) * percentage;
        if (shrinkPhase)
            canvas.clipRect(clipBounds);
        canvas.drawCircle(x, y, r, paint);
        // Once the phase has run its full duration, growing hands over to shrinking with a fresh
        // start time, and the end of shrinking stops the animation.
        if (now > (phaseStartTime + (shrinkPhase ? shrinkDuration : growDuration))) {
            if (!shrinkPhase) {
                phaseStartTime = System.currentTimeMillis();
                shrinkPhase = true;
            } else {
                phaseStartTime = 0;
                animating = false;
            }
        }
        // Requesting another draw every frame drives the animation; after it stops, the next
        // onDraw returns at the animating check.
        invalidate();
    }
}
