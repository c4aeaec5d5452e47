/*
 * Applies each animated value from DashboardHeightRunnable as the top container's layout height
 * and requests layout so the new height shows.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.animation.ValueAnimator;

final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    HeightAnimatorListener(DashboardHeightRunnable dashboardHeightRunnable) {
        this.task = dashboardHeightRunnable;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator was built with ofFloat, so the value is a Float, truncated here: 487.9
        // becomes 487.
        this.task.fragment.topContainer.getLayoutParams().height = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.task.fragment.topContainer.requestLayout();
    }

    private final DashboardHeightRunnable task;
}
