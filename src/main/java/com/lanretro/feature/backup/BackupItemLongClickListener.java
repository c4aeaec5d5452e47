/*
 * Forwards a long press on a row to itemListener.onSecondaryAction and consumes the event.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BackupItemLongClickListener implements View.OnLongClickListener {
    final BackupFileAdapter adapter;
    final RecyclerView.ViewHolder holder;

    BackupItemLongClickListener(BackupFileAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.itemListener.onSecondaryAction(view, this.holder.getAdapterPosition());
        // Returning true marks the long press as handled, so the view does not also fire a normal
        // click.
        return true;
    }
}
