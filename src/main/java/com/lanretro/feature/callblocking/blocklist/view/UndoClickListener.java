/*
 * Restores the last deleted item when the snackbar's undo action is tapped.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
    final BlockListFragment fragment;

    UndoClickListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.presenter.undoDelete();
    }
}
