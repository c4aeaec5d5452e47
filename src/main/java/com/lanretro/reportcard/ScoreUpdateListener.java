/*
 * Feeds each animated value into the view's progress and invalidates the view, so onDraw redraws
 * the arc at the new sweep on every frame.
 */
package com.lanretro.reportcard;

import android.animation.ValueAnimator;

final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReportCardScoreAnimation animation;

    ScoreUpdateListener(ReportCardScoreAnimation animation) {
        super();
        this.animation = animation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ScoreUpdateListener.this.animation.progress = (Float)animation.getAnimatedValue();
        this.animation.invalidate();
    }
}
