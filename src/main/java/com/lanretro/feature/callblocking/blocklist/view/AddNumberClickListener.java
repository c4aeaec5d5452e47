/*
 * Forwards a click on the add button to the fragment's presenter, which either opens overlay
 * settings with a delayed hint or shows the hint at once.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Handles add button click.
 */

final class AddNumberClickListener implements View.OnClickListener {
    final BlockListFragment fragment;

    AddNumberClickListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull View v) {
        fragment.presenter.onAddClicked();
    }
}
