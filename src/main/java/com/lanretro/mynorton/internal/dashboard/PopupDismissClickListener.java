/*
 * Popup click handler that calls openUpgrade on the view's account section and then dismisses the
 * popup. It does no account-activity check, unlike BrowserClickListener.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {

    final ProductStateView view;
    final PopupWindow window;

    PopupDismissClickListener(final ProductStateView view, final PopupWindow window) {
        this.view = view;
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.view.dataSource.openUpgrade();
        window.dismiss();
    }
}
