/*
 * Plain row holder for ScanFailedAdapter that keeps a reference to its adapter and adds no binding
 * logic.
 */
package com.lanretro.feature.systemadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ScanFailedViewHolder extends RecyclerView.ViewHolder {
    final ScanFailedAdapter adapter;

    ScanFailedViewHolder(final ScanFailedAdapter adapter, final View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
