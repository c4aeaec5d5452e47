/*
 * Records the page width for the dashboard fragment once layout gives the watched view a real
 * size. Passes that report zero width keep the listener attached; the first non-zero pass stores
 * the width and removes it.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.view.View;
import android.view.ViewTreeObserver;

final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    DashboardLayoutListener(DashboardFragment dashboardFragment, View view) {
        this.fragment = dashboardFragment;
        this.view = view;
    }

    public final void onGlobalLayout() {
        if (this.view.getWidth() != 0) {
            this.fragment.pageWidth = this.view.getWidth();
            // Removing itself after the first non-zero width means later relayouts do not
            // overwrite pageWidth.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private final DashboardFragment fragment;
    private final View view;
}
