/*
 * Forwards a click on a row's first action button to itemListener.onMoreClick, passing the
 * position read when the click happens.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BackupItemActionClickListener implements View.OnClickListener {
    final BackupFileAdapter adapter;
    final RecyclerView.ViewHolder holder;

    BackupItemActionClickListener(BackupFileAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not bound,
        // and the listener receives it as it is.
        this.adapter.itemListener.onMoreClick(view, this.holder.getAdapterPosition());
    }
}
