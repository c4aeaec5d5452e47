/*
 * RecyclerView adapter for the app list. Each row gets a SectionViewHolder inflated from the item
 * layout and bound to the AppEntry at its position. The list starts empty, and setItems replaces
 * it as a whole and redraws every row.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanretro.mynorton.LayoutIds;

import java.util.Collections;
import java.util.List;

final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Empty until setItems runs, so getItemCount returns 0 before the first list arrives.
     */
    private List<AppEntry> items = Collections.emptyList();
    final MoreNortonFragment fragment;

    AppListAdapter(MoreNortonFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast holds because onCreateViewHolder only creates SectionViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, int position) {
        ((SectionViewHolder) parent).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the row to RecyclerView itself.
        return new SectionViewHolder(fragment, inflater.inflate(LayoutIds.more_norton_item, parent, false));
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    void setItems(List<AppEntry> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Redraws at most once, and only when some row shows the given package. Packages not in the
     * list are ignored.
     */
    void refreshForPackage(String packageName) {
        for (AppEntry item : items) {
            String possiblePackageName = item.getPackageName();
            if (possiblePackageName.equals(packageName)) {
                notifyDataSetChanged();
                break;
            }
        }
    }
}
