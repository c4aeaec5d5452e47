/*
 * Marks a score animation finished when its animator ends, which Android also reports after a
 * cancel.
 */
package com.lanretro.reportcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScoreAnimationEndListener extends AnimatorListenerAdapter {
    final ReportCardScoreAnimation animation;

    ScoreAnimationEndListener(ReportCardScoreAnimation animation) {
        super();
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.animation.animating = false;
        // Here animation is the Animator parameter, not the field, so the animator loses all its
        // listeners.
        animation.removeAllListeners();
    }
}
