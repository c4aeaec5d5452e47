/*
 * Runs after the product-name slide animation ends and moves the bar on. It shows the result view
 * if a result has already arrived, otherwise the analyzing view.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.symlog.SymLogger;

final class ShiftNameEndRunnable implements Runnable {
    final ShiftNameLeftRunnable shiftRunnable;

    ShiftNameEndRunnable(ShiftNameLeftRunnable shiftNameLeftRunnable) {
        this.shiftRunnable = shiftNameLeftRunnable;
    }

    @Override
    public final void run() {
        SymLogger.debug(AnalyzingUi.TAG, "product name animation ended");
        if (this.shiftRunnable.ui.result != null) {
            SymLogger.debug(AnalyzingUi.TAG, "try display result");
            this.shiftRunnable.ui.showResult();
            return;
        }
        SymLogger.debug(AnalyzingUi.TAG, "try display analyzing");
        this.shiftRunnable.ui.showAnalyzing();
    }
}
