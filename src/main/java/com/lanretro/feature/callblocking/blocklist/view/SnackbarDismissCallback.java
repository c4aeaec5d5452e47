/*
 * Clears the presenter's pending undo item whenever the snackbar is dismissed, unless a
 * consecutive snackbar replaced it.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.design.widget.Snackbar;

final class SnackbarDismissCallback extends Snackbar.Callback {
    final BlockListFragment fragment;

    SnackbarDismissCallback(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        if (event == DISMISS_EVENT_CONSECUTIVE) {
            return;
        }
        fragment.presenter.clearPendingItem();
    }
}
