/*
 * Runs after the swipe animation once a result is ready, restyling the result view with the
 * result's text, background colour and optional end icon, then showing it in place of the bar and
 * title.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import com.lanretro.symlog.SymLogger;

final class ShowResultRunnable implements Runnable {
    final int colorRes;
    final int iconRes;
    final int textRes;
    final AnalyzingUi ui;

    ShowResultRunnable(AnalyzingUi ui, int textRes, int colorRes, int iconRes) {
        this.ui = ui;
        this.textRes = textRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    @Override
    public final void run() {
        Drawable right = null;
        SymLogger.debug(AnalyzingUi.TAG, "swiping animation ended. show result");
        // showResult has told the listeners; the bar shows its result for a second and goes.
        this.ui.scheduleDismiss();
        this.ui.resultView.setText(this.ui.context.getString(this.textRes));
        this.ui.resultView.setBackgroundColor(ContextCompat.getColor(this.ui.context, this.colorRes));
        // The icon resource id, 0 meaning none, is kept as the view's tag.
        this.ui.resultView.setTag(Integer.valueOf(this.iconRes));
        // An iconRes of 0 leaves the drawable null, so no icon is drawn.
        if (this.iconRes != 0) {
            right = AppCompatResources.getDrawable(this.ui.context, this.iconRes);
        }
        // Padding and icon go on the end side: left in right-to-left layouts, right otherwise,
        // matching where ShowAnalyzingRunnable puts its spinner.
        if (this.ui.isLayoutRtl()) {
            this.ui.resultView.setPadding(this.ui.getDimensionSize(com.lanretro.feature.linkguard.LinkGuardResIds.secondaryResId), 0, 0, 0);
            this.ui.resultView.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
        } else {
            this.ui.resultView.setPadding(0, 0, this.ui.getDimensionSize(com.lanretro.feature.linkguard.LinkGuardResIds.secondaryResId), 0);
            this.ui.resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }
        this.ui.resultView.setVisibility(View.VISIBLE);
        this.ui.barView.setVisibility(View.GONE);
        this.ui.titleView.setVisibility(View.GONE);
    }
}
