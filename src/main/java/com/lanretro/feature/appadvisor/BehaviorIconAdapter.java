/*
 * Shows a row of greyware behavior icons from a list, optionally with uppercased titles, and marks
 * one position as selected by giving it the alternate icon. setBehaviors replaces the list and the
 * selection together and rebinds every item. Holders are BehaviorViewHolder instances built with
 * this adapter, which keeps the click listener and the selection package-visible.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared logic for the quick selector for greyware behaviors.
 */
final class BehaviorIconAdapter extends RecyclerView.Adapter {

    List<PartnerService$GreywareBehavior$Behavior> behaviors;
    /**
     * Gets every view inflated by onCreateViewHolder; nothing in this adapter removes entries.
     */
    List<View> itemViews;
    BehaviorClickListener clickListener;
    /**
     * Index into behaviors; 0 selects the first item until setBehaviors changes it.
     */
    int selectedPosition = 0;
    private Context context;
    private boolean showLabels;


    BehaviorIconAdapter(@NonNull Context context,
                        @NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors,
                        boolean showLabels, BehaviorClickListener listener) {
        this.context = context;
        this.behaviors = behaviors;
        this.itemViews = new ArrayList<>();
        this.showLabels = showLabels;
        this.clickListener = listener;
    }

    void setBehaviors(@NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors,
                      int selected) {
        this.behaviors = behaviors;
        this.selectedPosition = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return behaviors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View newView = layoutInflater.inflate(LayoutRes.behavior_icon_item, parent, false);
        itemViews.add(newView);
        return new BehaviorViewHolder(this, newView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BehaviorViewHolder behaviorViewHolder = (BehaviorViewHolder) holder;
        PartnerService$GreywareBehavior$Behavior item = behaviors.get(position);

        // With labels off, the label's visibility is not touched and stays as the layout sets it.
        if (showLabels) {
            behaviorViewHolder.label.setVisibility(View.VISIBLE);
            behaviorViewHolder.label.setText(BehaviorUtils.getBehaviorTitle(context, item)
                    .toUpperCase(Locale.getDefault()));
        }

        // The icon carries its adapter position as a tag, so the position can be read back from
        // the view.
        behaviorViewHolder.icon.setTag(position);

        // The selected item gets the alternate icon only when a click listener exists; without one
        // every item uses the normal icon.
        if (position == selectedPosition && clickListener != null) {
            behaviorViewHolder.icon.setImageResource(BehaviorUtils.getBehaviorAltIconRes(item));
        } else {
            behaviorViewHolder.icon.setImageResource(BehaviorUtils.getBehaviorIconRes(item));
        }
    }

}
