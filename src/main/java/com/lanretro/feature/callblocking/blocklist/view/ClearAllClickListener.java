/*
 * Asks for confirmation before the whole block list is cleared and written out again.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanretro.feature.callblocking.StringIds;

/**
 * Handles clear all button click.
 */

final class ClearAllClickListener implements View.OnClickListener {
    final BlockListFragment fragment;

    ClearAllClickListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Confirming calls reapplyBlockList on the presenter; declining only dismisses the dialog.
        new AlertDialog.Builder(fragment.context).setMessage(StringIds.clear_all_message)
                .setPositiveButton(StringIds.positive_button, new ConfirmClearClickListener(this))
                .setNegativeButton(StringIds.negative_button, new IgnoreClearClickListener(this))
                .show();
    }
}
