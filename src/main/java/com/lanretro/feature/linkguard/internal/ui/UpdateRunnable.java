/*
 * Task that asks the analyzing UI to show its toast when run.
 */
package com.lanretro.feature.linkguard.internal.ui;

final class UpdateRunnable implements Runnable {
    final AnalyzingUi ui;

    UpdateRunnable(AnalyzingUi ui) {
        this.ui = ui;
    }

    @Override
    public final void run() {
        this.ui.showToast();
    }
}
