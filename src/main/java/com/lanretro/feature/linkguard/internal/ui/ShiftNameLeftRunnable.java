/*
 * Slides the title view toward the start edge over 200 ms, keeping it there afterwards, then hands
 * off to ShiftNameEndRunnable.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.lanretro.symlog.SymLogger;

final class ShiftNameLeftRunnable implements Runnable {
    final AnalyzingUi ui;

    ShiftNameLeftRunnable(AnalyzingUi ui) {
        this.ui = ui;
    }

    @Override
    public final void run() {
        float offset;
        // The distance is the title's current X, negated in left-to-right layouts. For example, an
        // X of 40 px translates to -40 in LTR and to +40 in RTL.
        if (this.ui.isLayoutRtl()) {
            offset = this.ui.titleView.getX();
        } else {
            offset = -this.ui.titleView.getX();
        }
        TranslateAnimation animation = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        SymLogger.debug(AnalyzingUi.TAG, "start product name shifting left animation");
        this.ui.runAnimation(animation, this.ui.titleView, new ShiftNameEndRunnable(this));
    }
}
