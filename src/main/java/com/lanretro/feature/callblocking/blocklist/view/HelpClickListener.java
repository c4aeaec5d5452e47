/*
 * Forwards a click on the help button to the presenter, which opens help and finishes the
 * activity.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Handles help button click.
 */

final class HelpClickListener implements View.OnClickListener {
    final BlockListFragment fragment;

    HelpClickListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull View v) {
        fragment.presenter.onHelpClicked();
    }
}
