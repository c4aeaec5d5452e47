package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;

import java.util.List;

/**
 * Rows of an add-number list: icon, name, number and detail; a picked row is highlighted. The
 * pages' adapters (CallLogAdapter, ContactsAdapter, SmsAdapter) are this one.
 */
class BlockItemAdapter extends ArrayAdapter<BlockItem> {
    private final BlockHistoryLogItemListView listView;

    BlockItemAdapter(Context context, BlockHistoryLogItemListView listView, List<BlockItem> items) {
        super(context, R.layout.callblocker_block_item, items);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.callblocker_block_item, parent, false);
        BlockItem item = getItem(position);
        ImageView icon = (ImageView) view.findViewById(R.id.callblocker_item_icon);
        icon.setImageDrawable(item.getIcon());
        icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.callblocker_item_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.callblocker_item_number)).setText(item.getNumber());
        TextView detail = (TextView) view.findViewById(R.id.callblocker_item_detail);
        detail.setText(item.getDetail());
        detail.setVisibility(item.getDetail() != null ? View.VISIBLE : View.GONE);
        view.setActivated(listView.isItemChecked(position));
        return view;
    }
}
