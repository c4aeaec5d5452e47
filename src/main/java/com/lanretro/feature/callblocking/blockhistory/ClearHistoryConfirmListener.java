/*
 * Clears the history once the user confirms. It reaches the fragment's loader callbacks through
 * the parent click listener that opened the dialog.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    final ClearHistoryClickListener parent;

    ClearHistoryConfirmListener(ClearHistoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        parent.fragment.historyLoader.clearAll();
    }
}
