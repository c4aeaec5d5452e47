/*
 * Circular score view with two modes. start shows a spinning ProgressDrawable, and animateTo
 * replaces it with a ring image and animates an arc, drawn in onDraw, from 0 to a sweep
 * proportional to the score. The running flag tracks the spinner and animating tracks the score
 * animator. Each entry point cancels or stops the other mode before beginning its own.
 */
package com.lanretro.reportcard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.ui.view.ProgressDrawable;

public class ReportCardScoreAnimation extends AppCompatImageView {
    private Context context;
    private Paint paint;
    /**
     * Set when animateTo starts the animator. start cancels that animator and clears the flag.
     */
    boolean animating;
    /**
     * Sweep angle in degrees for the arc drawn in onDraw. It starts at 90, the bottom of the
     * circle, because Canvas angles run clockwise from three o'clock.
     */
    float progress;
    private boolean running;
    private ProgressDrawable progressDrawable;
    private ValueAnimator animator;

    public ReportCardScoreAnimation(Context context) {
        super(context);
        this.initialize(context);
    }

    public ReportCardScoreAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        this.animating = false;
        this.running = false;
        this.progress = 0.0F;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(ContextCompat.getColor(this.context, R.color.report_card_score_low));
        this.paint.setStrokeWidth(this.dp(4.0F));
        this.paint.setStyle(Paint.Style.STROKE);
        this.progressDrawable = new ProgressDrawable(this.context, this);
        this.progressDrawable.setBackgroundColor(ContextCompat.getColor(this.context,
                android.R.color.transparent));
        this.progressDrawable.setAlpha(255);
        this.progressDrawable.setShowArrow(false);
        // Ring bounds and stroke width are given in dp and converted to pixels for the current
        // screen.
        this.progressDrawable.setRingBounds(this.dp(34.0F), this.dp(34.0F), this.dp(2.0F));
        this.progressDrawable.setStrokeWidth(this.dp(4.0F));
        this.progressDrawable.setColors(new int[]{ContextCompat.getColor(this.context, R.color.report_card_progress)});
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth()/2 is integer division before the 2dp margin is subtracted. For example, width
        // 101 gives 50 minus the margin.
        float radius = this.getWidth() / 2 - this.dp(2.0F);
        float cx = (float) this.getWidth() / 2.0F;
        float cy = (float) this.getHeight() / 2.0F;
        // The oval is shifted one pixel right and down from the centre.
        RectF oval = new RectF(cx - radius + 1.0F, cy - radius + 1.0F, cx + radius + 1.0F,
                cy + radius + 1.0F);
        canvas.drawArc(oval, 90.0F, this.progress, false, this.paint);
    }

    /**
     * Ignored while the spinner is already running. A pending score animation is cancelled and its
     * listeners removed so they cannot act after the swap.
     */
    final void start() {
        if (!this.running) {
            if (this.animating) {
                this.animator.cancel();
                this.animator.removeAllListeners();
                this.animating = false;
            }

            this.setImageDrawable(this.progressDrawable);
            this.running = true;
            this.progressDrawable.start();
            this.resetProgress();
        }
    }

    private void stopProgress() {
        this.running = false;
        this.progressDrawable.stop();
    }

    final void reset() {
        this.stopProgress();
        this.resetProgress();
    }

    /**
     * Unlike start, this keeps the old animator's listeners when cancelling it, then stops the
     * spinner and swaps in the ring image.
     */
    final void animateTo(int score) {
        if (this.animating) {
            this.animator.cancel();
        }

        if (this.running) {
            this.stopProgress();
        }

        this.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.report_card_score_ring));
        // Maps score to degrees. For example, 75 gives 270 and 100 gives a full 360. Values
        // outside 0 to 100 are not clamped.
        float progressTarget = (float) ((double) score / 100.0D * 360.0D);
        this.animator = ValueAnimator.ofFloat(0.0F, progressTarget);
        this.animator.setDuration(700L);
        this.animator.addUpdateListener(new ScoreUpdateListener(this));
        this.animator.addListener(new ScoreAnimationEndListener(this));
        this.animating = true;
        this.animator.start();
    }

    final void setProgressColor(int resColor) {
        this.paint.setColor(ContextCompat.getColor(this.context, resColor));
    }

    final void showFull() {
        this.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.report_card_score_full));
    }

    final void showEmpty() {
        this.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.report_card_score_empty));
    }

    private void resetProgress() {
        this.progress = 0.0F;
        this.invalidate();
    }

    /**
     * Rounds to the nearest whole pixel. For example, 34dp at density 2.0 gives 68.5, which
     * truncates to 68.
     */
    private float dp(float v) {
        float density = this.getResources().getDisplayMetrics().density;
        return (float) ((int) (v * density + 0.5F));
    }
}
