/*
 * Handles the dialog's positive "yes" button. It reports false to the dialog's listener, so
 * nothing is saved, and then dismisses the dialog.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.DialogInterface;

final class UnblockActionListener implements DialogInterface.OnClickListener {

    final BlockHistoryDialogFragment fragment;

    UnblockActionListener(BlockHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.listener.onResult(false);
        fragment.dismiss();
    }
}
