/*
 * Holds the name and icon views of one app card. Clicks on the icon go to the adapter's current
 * click listener with the app name and package name that were stored on this holder when it was
 * bound.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AppCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AppCardAdapter adapter;

    TextView nameView;
    ImageView iconView;
    String packageName;
    String appName;

    public AppCardHolder(AppCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(IdRes2.appName);
        iconView = (ImageView) itemView.findViewById(IdRes2.appIcon);

        // Only the icon listens for clicks, so taps elsewhere on the card do nothing here.
        iconView.setOnClickListener(this);
    }

    /**
     * When the icon is clicked.
     *
     * @param v image tied to this view holder
     */
    @Override
    public final void onClick(final View v) {
        if (adapter.clickListener != null) {
            // App name is passed first and package name second.
            adapter.clickListener.onCardClick(appName, packageName);
        }
    }
}
