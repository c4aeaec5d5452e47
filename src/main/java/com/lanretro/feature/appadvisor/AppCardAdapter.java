package com.lanretro.feature.appadvisor;

import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.lanretro.ui.view.CursorRecyclerAdapter;

final class AppCardAdapter extends CursorRecyclerAdapter {

    private Picasso picasso;
    CardClickListener clickListener;

    /**
     * Bind cursor data to a view holder.
     *
     * @param viewHolder view holder to bind
     * @param c cursor that contains app data
     */
    @Override
    public final void bindCursorToHolder(final RecyclerView.ViewHolder viewHolder
            , final Cursor c) {
        AppCardHolder holder = (AppCardHolder) viewHolder;

        // Needs an applicationName column, which AppCardLoader's cursors do not project.
        // getColumnIndex then returns -1.
        int nameColumnIndex = c.getColumnIndex("applicationName");
        String packageName = c.getString(c.getColumnIndex("packageOrPath"));
        String label = c.getString(nameColumnIndex);

        holder.packageName = packageName;
        holder.appName = label;

        // Show app label
        holder.nameView.setText(label);

        if (picasso != null) {
            // An app-icon URI, so Picasso can load the icon through a handler for that scheme.
            // Without one the load does not resolve.
            Uri iconUri = Uri.fromParts("app-icon", packageName, null);
            picasso.load(iconUri)
                    .placeholder(IconResources.placeholderIcon)
                    .into(holder.iconView);
        }
    }

    /**
     * Create a cursor recycler adapter.
     *
     * @param cursor not used; the adapter starts without data
     * @param scanPicasso use to load app icon
     */
    public AppCardAdapter(@Nullable Cursor cursor, @NonNull Picasso scanPicasso, CardClickListener listener) {
        // Always starts with no data, whatever cursor is passed in; data arrives later through the
        // adapter's cursor updates.
        super(null);
        picasso = scanPicasso;
        clickListener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                            int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(LayoutRes2.appCardItem, parent, false);
        return new AppCardHolder(this, v);
    }
}
