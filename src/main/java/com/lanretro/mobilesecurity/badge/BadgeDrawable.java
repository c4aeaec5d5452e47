/*
 * Wraps another drawable and forwards bounds, level, state, visibility, sizes and padding to it.
 * When the count is positive it paints a numbered badge over it: a white ring, then a disc in the
 * badge color near the top-right corner, then the count in centred bold white text. setCount
 * stores the count and requests a redraw. Subclasses shrink or enlarge the badge through
 * setCompact, or replace the drawing in draw.
 */
package com.lanretro.mobilesecurity.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.reliancejio.mobilesecurity.R;

public class BadgeDrawable extends Drawable {

    protected final Drawable drawable;
    protected final int color;

    private final Paint circlePaint;
    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    /**
     * The badge radius is divided by this value; it is 4 by default and 2 after setCompact, which
     * doubles the badge.
     */
    private int sizeDivisor = 4;

    /**
     * Zero or negative values draw the wrapped drawable alone.
     */
    protected int badgeCount;

    public BadgeDrawable(Context context, Drawable drawable,
                         @ColorRes int badgeColorRes) {
        this.drawable = drawable;

        this.color = ContextCompat.getColor(context, badgeColorRes);
        this.circlePaint = new Paint();
        this.circlePaint.setColor(color);
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL);

        this.textPaint = new Paint();
        this.textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_extra_small));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A hidden wrapped drawable hides the badge too, whatever the count.
        if (!drawable.isVisible()) return;

        drawable.draw(canvas);

        if (badgeCount <= 0) return;

        final Rect bounds = getBounds();
        final float boundsWidth = bounds.right - bounds.left;
        // Example: 48x48 bounds with divisor 4 give (24 - 1) / 4 = 5.75. That puts the centre at x
        // = 48 - 5.75 - 1 = 41.25 and y = 6.75. The white ring then has radius 14.5 and the
        // coloured disc radius 11.5.
        final float circleRadius =
                ((Math.min(boundsWidth, bounds.bottom - bounds.top) / 2.0f - 1) / sizeDivisor);
        final float circleCenterX = boundsWidth - circleRadius - 1;
        final float circleCenterY = circleRadius + 1;

        // circlePaint is shared by both circles, so it is set to white for the ring and must be
        // switched back to the badge colour before the disc is drawn.
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(1);

        canvas.drawCircle(circleCenterX + 3, circleCenterY, circleRadius * 2 + 3, circlePaint);

        circlePaint.setStrokeWidth(0);
        circlePaint.setColor(color);

        canvas.drawCircle(circleCenterX + 2, circleCenterY, circleRadius * 2, circlePaint);

        final String badgeCountText = Integer.toString(badgeCount);
        textPaint.getTextBounds(badgeCountText, 0, badgeCountText.length(), textBounds);

        // The baseline is lowered by half the measured text height so the digits sit roughly
        // centred on the disc.
        canvas.drawText(badgeCountText,
                circleCenterX + 2, circleCenterY + (textBounds.bottom - textBounds.top) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Intentionally ignored
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Intentionally ignored
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    // The argument is ignored; compact mode always uses a divisor of 2.
    protected final void setCompact(int sizeDivisor) {
        this.sizeDivisor = 2;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Visibility lives on the wrapped drawable, which draw checks; the result reports whether
        // that drawable's visibility changed.
        boolean changed = drawable.setVisible(visible, restart);
        invalidateSelf();
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        drawable.setLevel(level);
        invalidateSelf();
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        drawable.setState(state);
        invalidateSelf();
        return true;
    }

    @Override
    @Nullable public ConstantState getConstantState() {
        // A copy made from this constant state rebuilds the wrapped drawable alone, without the
        // badge.
        return drawable.getConstantState();
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public boolean setState(int[] state) {
        return drawable.setState(state);
    }

    @Override
    @NonNull public int[] getState() {
        return drawable.getState();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    public void setCount(int count) {
        badgeCount = count;
        invalidateSelf();
    }

    public final int getColor() {
        // Callers get white while no badge is shown.
        return badgeCount > 0 ? color : Color.WHITE;
    }
}
