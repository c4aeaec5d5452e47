package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;

import java.util.List;

/** The block list's rows (tag and number); a tap on a row opens it for editing. */
class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.RowHolder> {

    private final List<BlockListItem> items;
    private final BlockListItemEditListener editListener;
    private final Context context;

    BlockListAdapter(List<BlockListItem> items, BlockListItemEditListener editListener, Context context) {
        this.items = items;
        this.editListener = editListener;
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.callblocking_blocklist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final BlockListItem item = items.get(position);
        holder.tag.setText(item.getTag());
        holder.number.setText(item.getDisplayNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editListener.onEditItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tag;
        final TextView number;

        RowHolder(View view) {
            super(view);
            tag = (TextView) view.findViewById(R.id.callblocking_blocklist_item_tag);
            number = (TextView) view.findViewById(R.id.callblocking_blocklist_item_number);
        }
    }
}
