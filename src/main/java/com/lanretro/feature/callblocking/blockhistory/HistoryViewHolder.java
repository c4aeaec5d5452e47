/*
 * Holds the views of one history row. A tap on the whole row is passed to the adapter's current
 * item click listener with the BlockRecord last bound to this holder.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.data.BlockRecord;

final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ImageView icon;
    final TextView title;
    final TextView subtitle;
    final TextView timeText;
    /**
     * Set by bindCursorToHolder on each bind, so it matches the row that is shown.
     */
    BlockRecord record;

    @Override
    public final void onClick(View view) {
        adapter.itemClickListener.onItemClick(record);
    }

    final CallHistoryAdapter adapter;
    public HistoryViewHolder(CallHistoryAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // The whole row view is the click target, not one of its child views.
            view.setOnClickListener(this);
            icon = view.findViewById(ViewIds.icon);
            title = view.findViewById(ViewIds.title);
            subtitle = view.findViewById(ViewIds.subtitle);
            timeText = view.findViewById(ViewIds.timeText);
    }
}
