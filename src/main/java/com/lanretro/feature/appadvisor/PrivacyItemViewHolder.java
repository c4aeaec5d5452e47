/*
 * Holds the icon, title, summary, count and action views of one behavior row. They are found by id
 * once, when the row is inflated, so binding can set them directly. It also keeps the adapter that
 * created it.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PrivacyItemViewHolder extends
        RecyclerView.ViewHolder {

    final ImageView iconView;
    final TextView countView;
    final TextView actionView;
    final TextView summaryView;
    final TextView titleView;
    final PrivacyItemAdapter adapter;


    public PrivacyItemViewHolder(PrivacyItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // These casts fail with ClassCastException if the layout changes the views' types.
        this.iconView = (ImageView) itemView.findViewById(IdRes.behavior_icon);
        this.titleView = (TextView) itemView.findViewById(IdRes.behavior_title);
        this.summaryView  = (TextView) itemView.findViewById(IdRes.behavior_summary);
        this.countView = (TextView) itemView.findViewById(IdRes.behavior_count);
        this.actionView = (TextView) itemView.findViewById(IdRes.behavior_action);
    }
}
