package com.lanretro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate ring spinner: {@link SpinnerAnimation}, run on the parent view, grows and shrinks
 * the arc of a {@link ProgressRingRenderer} while the whole ring turns, changing colour each cycle.
 */
public class ProgressDrawable extends Drawable {

    static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /** One cycle; the finishing pass of a ring that still shows an arc takes half of it. */
    private static final long CYCLE_MILLIS = 1332L;

    private final View parent;
    private final ProgressRingRenderer ring;
    private final SpinnerAnimation animation;
    private final float density;
    private float width;
    private float height;
    private float rotation;

    /** Cycles done, 0 to 4: SpinnerAnimation turns the group by a fifth of 1080 degrees for each. */
    float groupRotation;

    /** True while the arc left by an earlier run closes up, before the first full cycle. */
    boolean running;

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        density = context.getResources().getDisplayMetrics().density;
        ring = new ProgressRingRenderer(new DrawableCallbackDelegate(this));
        ring.setColors(new int[]{Color.BLACK});
        ring.setStrokeWidth(2.5F * density);
        ring.setArrowDimensions(10.0F * density, 5.0F * density);
        width = height = 40.0F * density;
        ring.setRingRadius(8.75F * density);
        ring.setArrowScale((int) width, (int) height);
        animation = new SpinnerAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                groupRotation = 0;
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                ring.storeOriginals();
                ring.advanceColor();
                ring.setStartTrim(ring.getEndTrim());
                if (running) {
                    // The finishing pass is over: the normal cycles start from here.
                    running = false;
                    a.setDuration(CYCLE_MILLIS);
                } else {
                    groupRotation = (groupRotation + 1) % 5;
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
            }
        });
    }

    /**
     * Sizes the drawable and places the ring inside it, inset from the edge by the given amount.
     */
    public void setRingBounds(float width, float height, float inset) {
        this.width = width;
        this.height = height;
        ring.setRingRadius(Math.min(width, height) / 2.0F - inset - ring.getStrokeWidth() / 2.0F);
        ring.setArrowScale((int) width, (int) height);
        invalidateSelf();
    }

    public void setShowArrow(boolean show) {
        ring.setShowArrow(show);
    }

    public void setStrokeWidth(float strokeWidth) {
        ring.setStrokeWidth(strokeWidth);
    }

    public void setColors(int... colors) {
        ring.setColors(colors);
    }

    public void setBackgroundColor(int color) {
        ring.setBackgroundColor(color);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return ring.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    void setSpinnerRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    public boolean isAnimating() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    public void start() {
        animation.reset();
        ring.storeOriginals();
        if (ring.getEndTrim() != ring.getStartTrim()) {
            // An arc is still showing: close it up in a short pass first.
            running = true;
            animation.setDuration(CYCLE_MILLIS / 2);
        } else {
            ring.setColorIndex(0);
            ring.resetOriginals();
            animation.setDuration(CYCLE_MILLIS);
        }
        parent.startAnimation(animation);
    }

    public void stop() {
        reset();
        ring.setShowArrow(false);
    }

    /** Ends the animation and puts the ring back to its first colour, with no arc and no turn. */
    public void reset() {
        parent.clearAnimation();
        setSpinnerRotation(0);
        ring.setColorIndex(0);
        ring.resetOriginals();
    }

    public void resetOriginals() {
        ring.resetOriginals();
    }

    /**
     * The smallest arc shown: one stroke width, as a fraction of the ring's circumference.
     */
    float getStartingEndTrim(ProgressRingRenderer ring) {
        return (float) Math.toRadians(ring.getStrokeWidth() / (2 * Math.PI * ring.getRingRadius()));
    }

    /**
     * In the last quarter of a cycle the colour blends towards the next one.
     */
    void updateRingColor(float interpolatedTime, ProgressRingRenderer ring) {
        if (interpolatedTime > 0.75F) {
            float fraction = (interpolatedTime - 0.75F) / 0.25F;
            int from = ring.getStartColor();
            int to = ring.getNextColor();
            ring.setColorValue(Color.argb(
                    blend(Color.alpha(from), Color.alpha(to), fraction),
                    blend(Color.red(from), Color.red(to), fraction),
                    blend(Color.green(from), Color.green(to), fraction),
                    blend(Color.blue(from), Color.blue(to), fraction)));
        }
    }

    private static int blend(int from, int to, float fraction) {
        return from + (int) (fraction * (to - from));
    }

    /**
     * The finishing pass: the start of the arc catches up with its end while the ring turns on to
     * the next whole fifth of a turn.
     */
    void applyRunningTransformation(float interpolatedTime, ProgressRingRenderer ring) {
        updateRingColor(interpolatedTime, ring);
        float targetRotation = (float) (Math.floor(ring.getStoredRotation() / 0.8F) + 1.0F);
        float startTrim = ring.getStoredStartTrim() + (ring.getStoredEndTrim()
                - getStartingEndTrim(ring) - ring.getStoredStartTrim()) * interpolatedTime;
        ring.setStartTrim(startTrim);
        ring.setEndTrim(ring.getStoredEndTrim());
        ring.setRotation(ring.getStoredRotation()
                + (targetRotation - ring.getStoredRotation()) * interpolatedTime);
    }
}
