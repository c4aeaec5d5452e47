package com.pritario.feature.devicecleaner.reportcard.cleansummary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.reliancejio.mobilesecurity.R;

import app.core.feature.cleaner.reportcard.summary.PieSegment;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Custom view responsible for drawing the Pie graph on Device Cleaner report card.
 */
public class CleanSummaryPieCanvasView extends View {

    /**
     * Paint and bounds are reused across frames instead of being allocated in onDraw, so onDraw
     * resets stroke, style and color on every pass.
     */
    public final Paint paint = new Paint();
    public final RectF arcBounds = new RectF();
    public final float strokeWidth;
    //the total angle of the sweep which is currently visible in view/animations
    public float totalSweepAngle = 360;
    public Collection<PieSegment> segments = new ArrayList<>();
    /**
     * Divisor for every segment's share; the arcs close into a full ring only when the segment
     * values add up to this total.
     */
    public long total = 0;

    public CleanSummaryPieCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getResources().getDimension(R.dimen.report_card_clean_summary_circular_stroke_width);
    }

    /*
     * Get the Animator that will animate this view
     */
    public Animator getAnimator() {
        // Drives totalSweepAngle from 0 to 360, so all segments grow by the same fraction on each
        // frame.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        //we just interpolate from 0 to 360
        animator.setEvaluator(new FloatEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTotalSweepAngle((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //we want to ensure that we intentionally show the view
                CleanSummaryPieCanvasView.this.setVisibility(VISIBLE);
            }
        });
        return animator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Bounds are recomputed on every draw because the view size can change between frames.
        arcBounds.set(0, 0, getWidth(), getHeight());
        //insetting by the stroke width, so arc is fully visible
        arcBounds.inset(strokeWidth, strokeWidth);
        if (segments != null && !segments.isEmpty()) {
            final float initialAngle = 270f; // so we grow from top
            float currentAngle = initialAngle;
            for (PieSegment piePart : segments) {
                // The value is cast to float before dividing so the long division doesn't
                // truncate; e.g. 250 of 1000 gives 90 degrees, and with totalSweepAngle at 180
                // only 45 of them are drawn.
                final float arcTotalSweepAngle = (float) piePart.value / total * 360f;
                final float arcAnimatedSweepAngle = totalSweepAngle / 360f * arcTotalSweepAngle;
                paint.setColor(ContextCompat.getColor(getContext(), piePart.colorRes));
                canvas.drawArc(arcBounds, currentAngle, arcAnimatedSweepAngle, false, paint);
                currentAngle += arcAnimatedSweepAngle;
                currentAngle %= 360; // keep the start angle within 0..360
            }
        } else {
            // A null or empty segment list still draws one animated ring in the "none" color.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.report_card_clean_summary_legend_color_none));
            canvas.drawArc(arcBounds, 270, totalSweepAngle, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is here to force the Pie Graph to be a square
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Uses the smaller side for both, e.g. 300x200 measures as 200x200, so the inset bounds
        // stay square and the arcs are circular.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    public void setTotalSweepAngle(float angle) {
        this.totalSweepAngle = angle;
        // Triggers onDraw so the new angle shows on the next frame.
        invalidate();
    }

}
