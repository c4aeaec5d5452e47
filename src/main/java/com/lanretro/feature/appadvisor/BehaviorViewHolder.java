/*
 * Wires a tap on a behavior icon back to its BehaviorIconAdapter: the tapped position, read from
 * the icon's tag, becomes the selection, the listener hears the chosen behavior, then every
 * tracked item view is repainted so only the selected one shows the alternate icon.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BehaviorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ImageView icon;
    final TextView label;
    final BehaviorIconAdapter owner;

    public BehaviorViewHolder(BehaviorIconAdapter ownerReference, View view) {
        super(view);
        owner = ownerReference;
        icon = (ImageView) view.findViewById(IdRes.behavior_icon);
        label = (TextView) view.findViewById(IdRes.behavior_label);
        icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener != null) {
            // Updated before the callback so the listener already sees the new selection on the
            // adapter.
            owner.selectedPosition = (Integer) icon.getTag();
            owner.clickListener.onBehaviorClick(owner.behaviors.get(owner.selectedPosition));
            for (View itemView :owner.itemViews) {
                ImageView icon = (ImageView) itemView.findViewById(IdRes.behavior_icon);
                // Each view's tag is its last bound position, so views recycled to other positions
                // are repainted for the item they show now.
                int position = (Integer)icon.getTag();
                if (position == owner.selectedPosition) {
                    icon.setImageResource(BehaviorUtils.getBehaviorAltIconRes(owner.behaviors.get(position)));
                } else {
                    icon.setImageResource(BehaviorUtils.getBehaviorIconRes(owner.behaviors.get(position)));
                }
            }
        }
    }
}
