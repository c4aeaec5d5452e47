/*
 * Binds block list cursor rows to swipeable item views and keeps at most one row's actions open at
 * a time. Each bind reads type, number and tag from the cursor, formats the number for display and
 * wires fresh edit and delete listeners that carry that row's item. Swipe callbacks from each
 * row's layout track the open row in swipedLayout. The listener set through setListener receives
 * every click, so it must be set before rows can be tapped.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.CallBlockingSwipeListItemLayout;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.SwipeListener;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.ui.view.CursorRecyclerAdapter;

final class BlockListAdapter extends CursorRecyclerAdapter
        implements SwipeListener {
    private final Context context;
    ItemActionListener listener;
    /**
     * The row whose actions are currently open, or null when none is open; set and cleared by the
     * swipe callbacks.
     */
    private CallBlockingSwipeListItemLayout swipedLayout;

    BlockListAdapter(@NonNull Context context, @Nullable Cursor c) {
        // Starts with no cursor; rows appear once the fragment hands the loader's cursor over
        // through updateCursor.
        super(null);
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CallBlockingSwipeListItemLayout layout = (CallBlockingSwipeListItemLayout)
                inflater.inflate(LayoutIds.block_list_item, parent, false);
        return new BlockListViewHolder(this, layout);
    }

    @Override
    public final void onSwipeOpen(CallBlockingSwipeListItemLayout swipeLayout) {
        // Recolours the row's second child to mark it open and records it as the single open row.
        swipeLayout.getChildAt(1).setBackgroundColor(ContextCompat.getColor(context, ColorIds.swipe_open_background));
        swipedLayout = swipeLayout;
    }

    @Override
    public final void onSwipeClose(CallBlockingSwipeListItemLayout swipeLayout) {
        swipeLayout.getChildAt(1).setBackgroundColor(ContextCompat.getColor(context, ColorIds.swipe_closed_background));
        swipedLayout = null;
    }

    /**
     * When a different row is already open, it is closed and true is returned; false means no row
     * is open or the same row is being swiped again. Example: row A is open and row B is swiped,
     * so A closes and the result is true.
     */
    @Override
    public final boolean canSwipe(CallBlockingSwipeListItemLayout swipeLayout) {
        if (swipedLayout != null && swipedLayout != swipeLayout) {
            swipedLayout.closeActions();
            return true;
        }
        return false;
    }

    @Override
    protected final int getIdColumnIndex(@Nullable Cursor cursor) {
        // Without a cursor there is no id column, so -1 is returned; otherwise the number column
        // serves as the row id.
        if (cursor == null) {
            return -1;
        }
        return cursor.getColumnIndexOrThrow("number");
    }

    @Override
    public final void bindCursorToHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        BlockListViewHolder holder = (BlockListViewHolder) viewHolder;
        // Re-registers the swipe listener and closes the actions so a recycled holder does not
        // show the previous row's open state.
        holder.prepareSwipe();
        int numberType = cursor.getInt(cursor.getColumnIndex("number_type"));
        String phone = cursor.getString(cursor.getColumnIndex("number"));
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        BlockListItem blockListItem = new BlockListItem(numberType, phone, tag);

        // A tag of "Unknown" or an empty tag is treated as no tag: the tag view is hidden and the
        // number gets the untagged colour.
        if ("Unknown".equals(tag) || tag.isEmpty()) {
            holder.tagView.setText("");
            holder.tagView.setVisibility(View.GONE);
            holder.numberView.setTextColor(ContextCompat.getColor(context, ColorIds.number_without_tag));
        } else {
            holder.tagView.setText(tag);
            holder.tagView.setVisibility(View.VISIBLE);
            holder.numberView.setTextColor(ContextCompat.getColor(context, ColorIds.number_with_tag));
        }

        // Type 2 entries hold a bare country code
        String phoneNumberToDescribe = numberType == 2
                ? PhoneNumbers.formatNumber(String.format("+%s", phone))
                : PhoneNumbers.formatNumber(PhoneNumbers.normalize(phone));
        // For type 2 a stored value such as 44 is formatted as +44; other types are normalized and
        // then formatted.
        holder.numberView.setText(phoneNumberToDescribe);

        // New listeners are created on every bind so each click reports the item of the row
        // currently shown, not the one bound before recycling.
        holder.itemLayout.setOnClickListener(
                new ItemEditClickListener(this, holder, blockListItem));
        holder.deleteButton.setOnClickListener(
                new ItemDeleteClickListener(this, holder, blockListItem));
    }

    final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
