/*
 * Handles taps on an app row by reporting the selection to the adapter's listener and moving the
 * adapter's single expanded row to the tapped one.
 */
package com.lanretro.feature.appadvisor;

import android.view.View;

final class AppRowClickListener implements View.OnClickListener {
    final PrivacyAppAdapter adapter;
    final AppViewHolder holder;
    final AppRiskEntry appInfo;

    AppRowClickListener(PrivacyAppAdapter adapter, AppViewHolder holder, AppRiskEntry appInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.appInfo = appInfo;
    }

    @Override public final void onClick(View v) {
        if (adapter.listener != null) {
            boolean selected = holder.getAdapterPosition() == adapter.selectedPosition;
            adapter.listener.onAppSelected(appInfo, selected);
        }
        // Tapping the row that is already selected changes nothing. Otherwise, with row 2 selected
        // and row 5 tapped, row 2 is redrawn collapsed and row 5 becomes selected. A selection of
        // -1 skips the collapse.
        if (holder.getAdapterPosition() != adapter.selectedPosition) {
            if (adapter.selectedPosition >= 0) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.setSelectedPosition(holder.getAdapterPosition());
        }
    }
}
