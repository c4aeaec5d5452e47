/*
 * Reacts to an analyze bar restoring its state. Once the bar is showing a result, it runs the
 * optional result handler with the bar's data and drops the bar from the receiver's per-URL widget
 * map.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;

final class AnalyzeBarListener implements AnalyzeStateCallback {
    final UiEventReceiver receiver;
    private ResultHandler resultHandler;

    AnalyzeBarListener(UiEventReceiver receiver, ResultHandler resultHandler) {
        this.receiver = receiver;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void restoreState(AnalyzingUi.AnalyzeBarState state, Bundle data) {
        if (AnalyzingUi.AnalyzeBarState.STATE_SHOWING_RESULT.equals(state)) {
            if (this.resultHandler != null) {
                this.resultHandler.show(data);
            }
            this.receiver.widgets.remove(data.getString("url"));
        }
    }
}
