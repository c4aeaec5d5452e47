/*
 * Deletes the confirmed item and then offers undo in a snackbar attached to the list. The undo
 * action restores the item through the presenter, and any dismissal clears the item so undo is no
 * longer possible.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;

import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.data.BlockListItem;

/**
 * Confirms an item should be deleted.
 */

final class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
    final BlockListActionHandler handler;
    final BlockListItem item;

    ConfirmRemoveClickListener(BlockListActionHandler handler, BlockListItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The deletion runs before the snackbar appears, so the presenter already holds the item
        // when undo is pressed.
        handler.fragment.presenter.deleteItem(item);
        BlockListFragment fragment = handler.fragment;
        Snackbar.make(handler.fragment.recyclerView, StringIds.item_deleted, Snackbar.LENGTH_LONG)
                .setAction(StringIds.undo, new UndoClickListener(fragment))
                .setActionTextColor(ContextCompat.getColor(fragment.context, ColorIds.snackbar_action))
                .addCallback(new SnackbarDismissCallback(fragment))
                .show();
    }
}
