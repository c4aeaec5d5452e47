/*
 * Animates the dashboard's top container from its current height to the height its content now
 * measures at the page width, easing out. HeightAnimatorListener applies each frame.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class DashboardHeightRunnable implements Runnable {
    DashboardHeightRunnable(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void run() {
        int oldHeight = this.fragment.topContainer.getHeight();
        // A height of 0 means the container has not been laid out yet, so no animation runs.
        if (oldHeight != 0) {
            // The width is fixed to the page container's, and mode 0 (UNSPECIFIED) lets the height
            // fit the content. For example, 400px now and 560px measured animates from 400 to 560.
            this.fragment.topContainer.measure(View.MeasureSpec.makeMeasureSpec(this.fragment.pageContainer.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{(float) oldHeight, (float) this.fragment.topContainer.getMeasuredHeight()});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new HeightAnimatorListener(this));
            animator.start();
        }
    }

    final DashboardFragment fragment;
}
