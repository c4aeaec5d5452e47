package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.callblocker.model.BlockHistoryItem;

import java.util.List;

/**
 * The block history's rows; a tap asks for the row's delete dialog. Written from
 * BlockHistoryFragment.
 */
class BlockHistoryAdapter extends RecyclerView.Adapter<BlockHistoryAdapter.ViewHolder> {
    private final BlockHistoryViewHelper viewHelper;
    private final List<BlockHistoryItem> items;
    private HistoryItemClickListener itemClickListener;

    BlockHistoryAdapter(BlockHistoryViewHelper viewHelper, List<BlockHistoryItem> items) {
        this.viewHelper = viewHelper;
        this.items = items;
    }

    void setItemClickListener(HistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(viewHelper.createView(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        viewHelper.bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.showDeleteDialog(position);
            }
        }
    }
}
