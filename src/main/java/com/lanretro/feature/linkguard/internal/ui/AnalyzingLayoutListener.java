package com.lanretro.feature.linkguard.internal.ui;

import android.view.ViewTreeObserver;

/**
 * Starts the analyzing sequence (timeout and analyzing bar) once the bar has been laid out.
 */
final class AnalyzingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AnalyzingUi ui;

    AnalyzingLayoutListener(AnalyzingUi ui) {
        this.ui = ui;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes repeat; the sequence is scheduled on the first one only.
        if (!this.ui.dismissScheduled) {
            this.ui.scheduleAnalyzing();
        }
    }
}
