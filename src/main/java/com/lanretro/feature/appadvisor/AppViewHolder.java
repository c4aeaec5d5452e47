/*
 * Caches the views of one app row so the adapter can bind it without repeated lookups; each field
 * is resolved from itemView by id when the holder is built.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(view) returns, so itemView is already set when these
     * lookups run; findViewById gives null for an id the inflated layout lacks.
     */
    public View rowView = itemView;
    public ImageView icon = (ImageView)itemView.findViewById(IdRes2.privacyAppIcon);
    public TextView nameText = (TextView)itemView.findViewById(IdRes2.privacyAppName);
    public TextView statusText = (TextView)itemView.findViewById(IdRes2.privacyAppStatus);
    public TextView summaryText = (TextView)itemView.findViewById(IdRes2.privacyAppSummary);
    public LinearLayout detailsLayout = (LinearLayout)itemView.findViewById(IdRes2.privacyAppDetails);
    public TextView uninstallButton = (TextView)itemView.findViewById(IdRes2.privacyAppUninstallButton);
    public TextView toggleButton = (TextView)itemView.findViewById(IdRes2.privacyAppToggleButton);

    public AppViewHolder(View view) {
        super(view);
    }
}
