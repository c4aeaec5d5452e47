/*
 * Cancels the AnalyzingUi's toast when run on schedule and nulls the field, so a second run finds
 * no toast and does nothing.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.symlog.SymLogger;

final class DismissToastRunnable implements Runnable {
    final AnalyzingUi ui;

    DismissToastRunnable(AnalyzingUi ui) {
        this.ui = ui;
    }

    @Override
    public final void run() {
        if (this.ui.toast != null) {
            SymLogger.debug(AnalyzingUi.TAG, "toast dismissed by schedule");
            this.ui.toast.cancel();
            this.ui.toast = null;
        }
    }
}
