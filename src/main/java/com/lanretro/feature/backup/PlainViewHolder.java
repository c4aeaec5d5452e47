/*
 * View holder that only wraps a row view and keeps its adapter, with no child views cached.
 */
package com.lanretro.feature.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlainViewHolder extends RecyclerView.ViewHolder {
    final BackupFileAdapter adapter;

    public PlainViewHolder(BackupFileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
