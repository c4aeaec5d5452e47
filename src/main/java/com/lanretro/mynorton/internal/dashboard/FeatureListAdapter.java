/*
 * RecyclerView adapter that inflates one row layout per item and binds a FeatureItem into it.
 * Binding sets the badge, title, summary and colour, the action icon with its click handler and
 * widened touch area, and the state icon. setItems swaps the whole list and redraws every row.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.mynorton.LayoutIds;
import com.lanretro.mynorton.ViewIds;

import java.util.Collections;
import java.util.List;

final class FeatureListAdapter extends RecyclerView.Adapter {
    final FeatureListFragment fragment;
    /**
     * Starts empty, so getItemCount is 0 before the first setItems call.
     */
    private List<FeatureItem> items = Collections.emptyList();

    FeatureListAdapter(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder vh = (FeatureViewHolder) holder;
        FeatureItem item = this.items.get(position);
        ImageView icon = (ImageView) vh.itemView.findViewById(ViewIds.featureBadge);
        // Rows are recycled, so the badge is hidden first; otherwise a badge from a previously
        // bound item would stay visible.
        icon.setVisibility(View.GONE);
        if (item.getBadgeIcon() != null) {
            icon.setImageDrawable(item.getBadgeIcon());
            icon.setVisibility(View.VISIBLE);
        }
        ((TextView) vh.itemView.findViewById(ViewIds.featureTitle)).setText(item.getTitle());
        TextView summary = (TextView) vh.itemView.findViewById(ViewIds.featureSummary);
        summary.setText(item.getSummary());
        summary.setTextColor(item.getTextColor());
        ImageView action = (ImageView) vh.itemView.findViewById(ViewIds.featureAction);
        DashboardFeatureAction featureAction = item.getAction();
        action.setImageDrawable(ContextCompat.getDrawable(vh.fragment.getContext(), featureAction.getIconRes()));
        // A fresh listener on each bind keeps the click tied to the action of the item now in this
        // row.
        action.setOnClickListener(new FeatureIconClickListener(vh, featureAction));
        View parentView = (View) action.getParent();
        // Posted so it runs after layout, when the parent's hit rectangle has its final size.
        parentView.post(new TouchAreaExpander(vh, parentView, action));
        ((FeatureStateIconView) vh.itemView.findViewById(ViewIds.featureStateIcon)).bindFeature(item);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    final void setItems(List<FeatureItem> items) {
        this.items = items;
        // The list is held by reference rather than copied, and every row rebinds.
        this.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the view itself.
        View itemView = inflater.inflate(LayoutIds.featureListItem, parent, false);
        return new FeatureViewHolder(this.fragment, itemView);
    }
}
