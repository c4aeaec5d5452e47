/*
 * Click handler for a row's overflow control that forwards the tap to the adapter's listener as
 * onMoreClick. It reads the holder's adapter position at click time, so the position reflects
 * moves since binding.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final BackupFileAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(BackupFileAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        adapter.itemListener.onMoreClick(v, holder.getAdapterPosition());
    }
}
