/*
 * Forwards a click on a row's second button to itemListener.onItemLongClick, passing the holder's
 * position read when the click happens.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BackupItemAltClickListener implements View.OnClickListener {
    final BackupFileAdapter adapter;
    final RecyclerView.ViewHolder holder;

    BackupItemAltClickListener(BackupFileAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position may be RecyclerView.NO_POSITION (-1) if the holder was detached before the
        // click arrived.
        this.adapter.itemListener.onItemLongClick(view, this.holder.getAdapterPosition());
    }
}
