/*
 * Runs the clear-all path once the user confirms, through the presenter that the clear-all
 * listener's fragment holds.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.DialogInterface;

/**
 * Confirms all items should be deleted.
 */

final class ConfirmClearClickListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener handler;

    ConfirmClearClickListener(ClearAllClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clears the store and writes an unblock request for every former item.
        handler.fragment.presenter.reapplyBlockList();
    }
}
