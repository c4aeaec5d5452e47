package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.DrawableIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.ui.view.CursorRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the adapter class that provides the contact items for the recycler view.
 *
 * It is based on a cursor to propagate list items.
 */
final class ContactsAdapter extends CursorRecyclerAdapter {

    // Context
    private final Context context;

    // Data source
    private final BlockListRepository dataSource;

    // Item selection listener
    ItemSelectionListener listener;

    // List of selected items
    final List<BlockListItem> selectedItems;

    /** Creates the cell view holder.
     *
     * @param parent the view's parent ViewGroup
     * @param viewType the view type to use (unused in this adapter)
     * @return the view holder with the view
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.ITEM_CONTACT, parent, false);
        return new ContactViewHolder(this, itemView);
    }

    /**
     * Rows are built from a ContactsContract phone cursor: DATA1 holds the number and DISPLAY_NAME
     * the contact name.
     */
    @Override
    public final void bindCursorToHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        ContactViewHolder viewHolderImpl = (ContactViewHolder) viewHolder;
        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        // The item is rebuilt on each bind with id 0, so selection matching can't use the id;
        // containsItem compares number and tag.
        viewHolderImpl.item = new BlockListItem(0, number, name);

        Resources resources = context.getResources();
        Drawable contactsIcon = ResourcesCompat.getDrawable(resources, DrawableIds.CONTACT_ICON, null);
        // Mutated before tinting, so that tinting this row doesn't change the shared icon drawable
        // for other rows.
        contactsIcon = DrawableCompat.wrap(contactsIcon).mutate();

        // This queries the block list repository on every bind.
        if (isBlocked(number)) {
            viewHolderImpl.nameView.setTextColor(
                    ContextCompat.getColor(context, ColorIds.BLOCKED_TEXT));
            viewHolderImpl.numberView.setTextColor(
                    ContextCompat.getColor(context, ColorIds.BLOCKED_TEXT));
            DrawableCompat.setTint(contactsIcon,
                    ContextCompat.getColor(context, ColorIds.BLOCKED_TEXT));
        } else {
            viewHolderImpl.nameView.setTextColor(
                    ContextCompat.getColor(context, ColorIds.UNBLOCKED_NAME));
            viewHolderImpl.numberView.setTextColor(
                    ContextCompat.getColor(context, ColorIds.UNBLOCKED_NUMBER));
            DrawableCompat.setTint(contactsIcon,
                    ContextCompat.getColor(context, ColorIds.UNBLOCKED_ICON_TINT));
        }

        viewHolderImpl.unblockedIcon.setImageDrawable(contactsIcon);
        viewHolderImpl.nameView.setText(name);
        viewHolderImpl.numberView.setText(number);

        // Selected rows show the blocked icon in place of the contact icon, which is how selection
        // is shown.
        if (!selectedItems.isEmpty() && containsItem(viewHolderImpl.item)) {
            viewHolderImpl.blockedIcon.setVisibility(View.VISIBLE);
            viewHolderImpl.unblockedIcon.setVisibility(View.GONE);
        } else {
            viewHolderImpl.blockedIcon.setVisibility(View.GONE);
            viewHolderImpl.unblockedIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates a contact adapter for the specified cursor.
     *
     * @param cursor the data cursor to use
     */
    ContactsAdapter(@NonNull Context context, @NonNull Cursor cursor, ItemSelectionListener listener) {
        super(cursor);

        // Get the context
        this.context = context;

        // Initialize data source
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        dataSource = callBlockingFactory.createWhitelistStore(this.context);

        // Initialize listener
        this.listener = listener;

        // Initialize list for selected items
        selectedItems = new ArrayList<>();
    }


    /**
     * Returns whether the number is blocked.
     *
     * This method is used for determining how to display list items.
     *
     * @param number the number to check
     * @return true if the number is blocked, false otherwise
     */
    final boolean isBlocked(@NonNull String number) {
        return dataSource.isNumberBlocked(number);
    }

    /**
     * Matches by number and tag, not by equals(), because bound items are new objects on each
     * bind. Assumes neither value is null.
     */
    final boolean containsItem(BlockListItem item) {
        boolean rc = false;
        int size = selectedItems.size();
        for (int index = 0; index < size; index += 1) {
            BlockListItem existingItem = selectedItems.get(index);
            if (existingItem.getNumber().equals(item.getNumber())
                    && existingItem.getTag().equals(item.getTag())) {
                rc = true;
                break;
            }
        }
        return rc;
    }

    /**
     * Removes only the first match; the break also avoids indexing past the shortened list.
     */
    final void removeItem(BlockListItem item) {
        int size = selectedItems.size();
        for (int index = 0; index < size; index += 1) {
            BlockListItem existingItem = selectedItems.get(index);
            if (existingItem.getNumber().equals(item.getNumber())
                    && existingItem.getTag().equals(item.getTag())) {
                selectedItems.remove(index);
                break;
            }
        }
    }

    /**
     * Returns a copy with duplicates removed by equals(), so the caller can't change the selection
     * and the same item isn't blocked twice.
     */
    final List<BlockListItem> getSelectedItems() {
        List<BlockListItem> selectedItems = new ArrayList<>();

        for (BlockListItem item : this.selectedItems) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    final int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Also redraws rows so the selected icons disappear right away.
     */
    final void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    final void addItem(BlockListItem item) {
        selectedItems.add(item);
    }
}
