/*
 * Backs the activity log list by holding the current log items and building one row per position,
 * with title, formatted time, message and an icon looked up by the item's tag. The list starts
 * empty and is replaced as a whole by setItems, which ActivityLogLoadListener calls when a load
 * completes.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.activitylog.ActivityLogConfig;
import com.lanretro.activitylog.ActivityLogItem;

import java.util.Collections;
import java.util.List;

/**
 * An adapter for {@link ActivityLogActivity}
 */
final class ActivityLogAdapter extends BaseAdapter {
    final ActivityLogActivity activity;
    private final ActivityLogConfig store;
    private List<ActivityLogItem> items;

    ActivityLogAdapter(ActivityLogActivity activity) {
        this.activity = activity;
        // Built once from the application context and used only to look up each row's icon from
        // the item's tag.
        this.store = new ActivityLogConfig(activity.getApplicationContext());
        // Stays empty until setItems runs, so getCount is 0 and no rows are drawn before the first
        // load.
        this.items = Collections.emptyList();
    }

    private ActivityLogItem getLogItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLogItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ActivityLogItem item = getLogItem(position);
        // A recycled row is rebound in full below, so every field is overwritten for the new item.
        if (view == null) {
            view = LayoutInflater
                .from(activity)
                .inflate(R.layout.main_list_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.ms_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.ms_item_time)).setText(
            activity.formatLogTime(item.getTime()));
        ((TextView) view.findViewById(R.id.ms_item_info)).setText(item.getMessage());
        ((ImageView) view.findViewById(R.id.ms_item_icon)).setImageDrawable(store.getIcon(item.getTag()));
        return view;
    }

    final void setItems(List<ActivityLogItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
