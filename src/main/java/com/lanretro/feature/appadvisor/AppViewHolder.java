/*
 * Caches the child views of one inflated app row so the adapter can bind them without looking them
 * up again.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(view) has set itemView, so each lookup searches the row
     * passed to the constructor, once per holder.
     */
    public View rowView = itemView;
    public ImageView icon = (ImageView)itemView.findViewById(IdRes2.aB);
    public TextView nameText = (TextView)itemView.findViewById(IdRes2.aC);
    public TextView statusText = (TextView)itemView.findViewById(IdRes2.aD);
    public TextView summaryText = (TextView)itemView.findViewById(IdRes2.aE);
    public LinearLayout detailsLayout = (LinearLayout)itemView.findViewById(IdRes2.aH);
    public TextView uninstallButton = (TextView)itemView.findViewById(IdRes2.aG);
    public TextView toggleButton = (TextView)itemView.findViewById(IdRes2.aF);

    public AppViewHolder(View view) {
        super(view);
    }
}
