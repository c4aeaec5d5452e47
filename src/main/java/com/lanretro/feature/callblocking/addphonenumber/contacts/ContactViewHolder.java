package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.data.BlockListItem;

/**
 * This class represents the recycler view holder for the adapter of contact items.
 *
 * It is used to bind the view to a model which in this case is a cursor. It is also used
 * for the support onClick() and onLongClick() the contact items and to disable recycling.
 */
final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
    final ContactsAdapter adapter;
    BlockListItem item;
    TextView nameView;
    TextView numberView;
    ImageView unblockedIcon;
    ImageView blockedIcon;

    /**
     * Recycling is off, so each holder stays bound to one row and its item field isn't reused for
     * another contact.
     */
    ContactViewHolder(ContactsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        unblockedIcon = (ImageView) itemView.findViewById(ViewIds.UNBLOCKED_ICON);
        blockedIcon = (ImageView) itemView.findViewById(ViewIds.BLOCKED_ICON);
        nameView = (TextView) itemView.findViewById(ViewIds.NAME);
        numberView = (TextView) itemView.findViewById(ViewIds.NUMBER);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        setIsRecyclable(false);
    }

    /**
     * item is the one from the last bind; clicks are ignored while no listener is set.
     */
    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns false, not consumed, when there is no listener.
        return (adapter.listener != null && adapter.listener.onItemLongClick(item));
    }
}
