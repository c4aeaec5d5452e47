/*
 * Handles the cancel button of the clear-history confirmation. Its onClick is empty, so the
 * history is left unchanged and the dialog just closes.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final ClearHistoryClickListener parent;

    CancelClickListener(ClearHistoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
