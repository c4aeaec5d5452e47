/*
 * Turns a row's edit and delete requests into fragment actions: an edit opens the edit dialog, and
 * a delete asks for confirmation before anything is removed.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.v7.app.AlertDialog;

import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.data.BlockListItem;

/**
 * Responds to block list edit/delete button click events.
 */

final class BlockListActionHandler implements ItemActionListener {
    final BlockListFragment fragment;

    BlockListActionHandler(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditRequested(BlockListViewHolder holder, BlockListItem item) {
        fragment.editItem(item);
    }

    @Override
    public final void onDeleteRequested(BlockListViewHolder holder, BlockListItem item) {
        // Closes the swiped row first so its action buttons are not left open behind or after the
        // confirmation dialog.
        holder.getItemLayout().closeActions();
        // Only the positive button acts, deleting the item and offering undo; the negative
        // listener does nothing beyond the dialog's own dismissal.
        new AlertDialog.Builder(fragment.context).setMessage(StringIds.delete_item_message)
                .setPositiveButton(StringIds.positive_button, new ConfirmRemoveClickListener(this, item))
                .setNegativeButton(StringIds.negative_button, new IgnoreClickListener(this))
                .show();
    }
}
