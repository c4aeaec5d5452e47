/*
 * Holds the views of one app row and fills them from an AppEntry: icon, label, description, and an
 * action button whose image shows whether the app is available.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.mynorton.ViewIds;

final class SectionViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView iconView;
    final ImageView actionButton;
    final MoreNortonFragment fragment;

    SectionViewHolder(MoreNortonFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        // Views are looked up once here so bind can be called again as the row is recycled.
        this.iconView = itemView.findViewById(ViewIds.app_icon);
        this.titleView = itemView.findViewById(ViewIds.app_title);
        this.descriptionView = itemView.findViewById(ViewIds.app_description);

        this.actionButton = itemView.findViewById(ViewIds.app_action);
    }

    void bind(final AppEntry item) {
        iconView.setImageDrawable(item.getIcon());
        titleView.setText(item.getLabel());
        descriptionView.setText(item.getDescription());
        // getStatusIcon returns a resource id, resolved to a drawable here.
        final Drawable drawable = ContextCompat.getDrawable(item.factory.context, item.getStatusIcon());
        actionButton.setImageDrawable(drawable);
        final View myView = (View) actionButton.getParent();
        // Posted so the expander measures the parent after layout; each bind installs a new touch
        // delegate.
        myView.post(new SectionTouchExpander(this, myView));
        actionButton.setOnClickListener(new ItemClickListener(this, item));
    }
}
