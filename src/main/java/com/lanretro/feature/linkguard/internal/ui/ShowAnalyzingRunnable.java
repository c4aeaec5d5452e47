/*
 * Runs after the analyzing bar's swipe animation. If the analysis result has already arrived it
 * hands straight over to showResult; otherwise it moves the bar to the analyzing state, notifies
 * listeners, and turns the result view into a one-line analyzing label with a running progress
 * spinner on the given background colour.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.lanretro.feature.linkguard.LinkGuardColors;
import com.lanretro.feature.linkguard.ResourceIds;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.ProgressDrawable;

final class ShowAnalyzingRunnable implements Runnable {
    final int color;
    final AnalyzingUi ui;

    ShowAnalyzingRunnable(AnalyzingUi ui, int color) {
        this.ui = ui;
        this.color = color;
    }

    @Override
    public final void run() {
        SymLogger.debug(AnalyzingUi.TAG, "swiping animation ended");
        // A non-null result means the analysis finished during the animation, so the spinner and
        // analyzing state are skipped entirely.
        if (this.ui.result != null) {
            SymLogger.debug(AnalyzingUi.TAG, "already got analyzing result.");
            this.ui.showResult();
            return;
        }
        SymLogger.debug(AnalyzingUi.TAG, "no analyzing result get, show analyzing...");
        this.ui.barState = AnalyzingUi.AnalyzeBarState.STATE_SHOWING_ANALYZING;
        this.ui.notifyState();
        ProgressDrawable progressBar = new ProgressDrawable(this.ui.context, this.ui.resultView);
        progressBar.setAlpha(255);
        progressBar.setColors(new int[]{ContextCompat.getColor(this.ui.context, LinkGuardColors.progressColor)});
        // The spinner sits on the end side of the text: left in right-to-left layouts, right
        // otherwise.
        if (this.ui.isLayoutRtl()) {
            this.ui.resultView.setCompoundDrawablesWithIntrinsicBounds(progressBar, null, null, null);
        } else {
            this.ui.resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, progressBar, null);
        }
        this.ui.resultView.setBackgroundColor(ContextCompat.getColor(this.ui.context, this.color));
        this.ui.resultView.setText(this.ui.context.getString(ResourceIds.analyzingText));
        this.ui.resultView.setEllipsize(TextUtils.TruncateAt.END);
        this.ui.resultView.setMaxLines(1);
        progressBar.start();
        // The result view takes the place of the bar and title, which are set to GONE so they free
        // their layout space.
        this.ui.resultView.setVisibility(View.VISIBLE);
        this.ui.barView.setVisibility(View.GONE);
        this.ui.titleView.setVisibility(View.GONE);
    }
}
