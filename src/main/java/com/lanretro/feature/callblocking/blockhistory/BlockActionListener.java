/*
 * Handles the block history dialog's negative "block" button. It reports true to the dialog's
 * listener, which saves the record, and then dismisses the dialog.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.DialogInterface;

final class BlockActionListener implements DialogInterface.OnClickListener {

    final BlockHistoryDialogFragment fragment;

    BlockActionListener(BlockHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.listener.onResult(true);
        fragment.dismiss();
    }
}
