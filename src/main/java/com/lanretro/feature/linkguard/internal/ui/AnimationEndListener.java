/*
 * Adapts the Animation listener interface so that an optional Runnable is posted to the UI's
 * handler when the animation ends. It is posted rather than run inline, and start and repeat are
 * ignored.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final Runnable action;
    final AnalyzingUi ui;

    AnimationEndListener(AnalyzingUi ui, Runnable action) {
        this.ui = ui;
        this.action = action;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null action makes the end of the animation a no-op.
        if (this.action != null) {
            this.ui.handler.post(this.action);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
