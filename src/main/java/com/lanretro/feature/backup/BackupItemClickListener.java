/*
 * Forwards a tap on a whole row to itemListener.onPrimaryAction, passing the holder's current
 * adapter position.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BackupItemClickListener implements View.OnClickListener {
    final BackupFileAdapter adapter;
    final RecyclerView.ViewHolder holder;

    BackupItemClickListener(BackupFileAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it stays right after rows are inserted or
        // removed.
        this.adapter.itemListener.onPrimaryAction(view, this.holder.getAdapterPosition());
    }
}
