/*
 * Holds one app card's views and forwards taps on the card's icon to the owning adapter's
 * listener, passing the label and package name the adapter bound.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of each card item in the List.
 */
final class AppCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AppCardListAdapter owner;
    TextView titleView;
    TextView statusText;
    ImageView iconView;
    ImageView statusIcon;
    String packageName;
    String label;

    public AppCardViewHolder(AppCardListAdapter ownerReference, View view) {
        super(view);
        owner = ownerReference;
        titleView = (TextView) view.findViewById(IdRes.app_card_title);
        iconView = (ImageView) view.findViewById(IdRes.app_card_icon);
        statusText = (TextView) view.findViewById(IdRes.app_card_status_text);
        statusIcon = (ImageView) view.findViewById(IdRes.app_card_status_icon);
        // Only the icon is clickable; a tap elsewhere on the card does nothing.
        iconView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after binding still
        // receives taps.
        if (owner.listener != null) {
            owner.listener.onCardSelected(label, packageName);
        }
    }
}
