/*
 * View holder for one backup row. It looks up the row's name and detail text, its two action
 * buttons, its icon and its overflow button once, at construction, so the adapter can bind each
 * row without searching the view tree again. It also keeps the owning adapter and the row's
 * context for use while binding.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class BackupItemViewHolder extends RecyclerView.ViewHolder {
    final BackupFileAdapter adapter;
    Context context;
    BackupListItemLayout itemLayout;
    TextView nameView;
    TextView detailView;
    Button firstButton;
    Button secondButton;
    ImageView iconView;
    ImageButton moreButton;

    public BackupItemViewHolder(BackupFileAdapter adapter, BackupListItemLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();

        itemLayout = itemView;

        nameView = (TextView) itemView.findViewById(IdRes2.backupNameText);
        detailView = (TextView) itemView.findViewById(IdRes2.detailText);

        firstButton = (Button) itemView.findViewById(IdRes2.firstButton);
        secondButton = (Button) itemView.findViewById(IdRes2.secondButton);

        iconView = (ImageView) itemView.findViewById(IdRes2.iconImage);
        moreButton = (ImageButton) itemView.findViewById(IdRes2.moreButton);
    }
}
