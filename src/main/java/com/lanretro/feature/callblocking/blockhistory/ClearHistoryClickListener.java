/*
 * Opens a confirmation dialog when the clear-history button is pressed. Yes goes to
 * ClearHistoryConfirmListener, which clears the store. Cancel goes to CancelClickListener, which
 * does nothing.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanretro.feature.callblocking.StringIds;

final class ClearHistoryClickListener implements View.OnClickListener {
    final BlockHistoryFragment fragment;

    ClearHistoryClickListener(BlockHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on each click from the fragment's current context, so no dialog is
        // kept between clicks.
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(StringIds.clearHistoryMessage)
                .setPositiveButton(StringIds.yes, new ClearHistoryConfirmListener(this))
                .setNegativeButton(StringIds.cancel, new CancelClickListener(this))
                .show();
    }
}
