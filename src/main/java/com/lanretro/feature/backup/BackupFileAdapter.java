/*
 * Feeds a RecyclerView with backup file rows, or with a single placeholder row when there are no
 * files. Each bound row shows a name parsed from the file name, or its formatted timestamp, plus a
 * contact count and a selected or unselected look. Clicks go to listener objects that are given
 * the adapter and the holder. The adapter also gets open, close and long-press events from the
 * swipeable row layouts and remembers the one open row. Selection is kept in each BackupFileInfo's
 * mSelected flag, so it survives rebinding but belongs to whatever list setFiles last supplied.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class BackupFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BackupListItemListener {
    /**
     * May be null or empty; in both cases a single placeholder row is shown.
     */
    private List<BackupFileInfo> files;
    /**
     * The row currently swiped open, or null; onItemOpened sets it and onItemClosed clears it.
     */
    private BackupListItemLayout selectedLayout;
    BackupActionListener itemListener;

    public final BackupFileInfo getItem(int index) {
        return this.files.get(index);
    }

    final void setFiles(List<BackupFileInfo> files) {
        this.files = files;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is a file row and type 0 is the placeholder. For example, an empty list gives a
        // count of 1 and type 0, so onCreateViewHolder inflates the empty layout.
        return null != this.files && !this.files.isEmpty() ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        if (null != this.files && !this.files.isEmpty()) {
            return this.files.size();
        } else {
            return 1;
        }
    }

    public final void setItemListener(BackupActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has nothing to bind.
        if (holder instanceof BackupItemViewHolder) {
            BackupItemViewHolder viewHolder = (BackupItemViewHolder)holder;
            BackupFileInfo file = this.files.get(position);
            viewHolder.itemLayout.setSurfaceViewListener(viewHolder.adapter);
            // A recycled row is closed so that a row swiped open earlier does not appear open for
            // another file.
            viewHolder.itemLayout.close();
            BackupFileParser parser = new BackupFileParser(file.mFileName);
            String nameText = parser.getName();
            // When the file name holds no name, the row shows the parsed timestamp as the date
            // followed by the time, using the device's formats.
            if (TextUtils.isEmpty(nameText)) {
                long time = parser.getTimestamp();
                Date date = new Date(time);
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(viewHolder.context);
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(viewHolder.context);
                nameText = String.format("%s %s", dateFormat.format(date), timeFormat.format(date));
            }

            int contactsCount = parser.getContactCount();
            // The detail text is the contacts string, a colon and the count, so a count of 42 ends
            // in ": 42".
            String detailText = String.format(Locale.getDefault(), "%s: %d", viewHolder.context.getResources().getString(StringRes2.contacts), contactsCount);
            viewHolder.nameView.setText(nameText);
            viewHolder.detailView.setText(detailText);
            // A selected row shows iconView and hides the more button. The button is made
            // invisible rather than gone, so it keeps its space.
            if (file.mSelected) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.moreButton.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.INVISIBLE);
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }

            // New listeners are attached on each bind, and each is given this adapter and the
            // holder.
            holder.itemView.setOnClickListener(new BackupItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new BackupItemLongClickListener(this, holder));
            viewHolder.firstButton.setOnClickListener(new BackupItemActionClickListener(this, holder));
            viewHolder.secondButton.setOnClickListener(new BackupItemAltClickListener(this, holder));
            viewHolder.moreButton.setOnClickListener(new ItemClickListener(this, holder));
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        if (viewType == 1) {
            inflater = LayoutInflater.from(parent.getContext());
            BackupListItemLayout layout = (BackupListItemLayout)inflater.inflate(LayoutRes2.backup_list_item, parent, false);
            return new BackupItemViewHolder(this, layout);
        } else if (viewType == 0) {
            inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(LayoutRes2.backup_list_empty, parent, false);
            return new PlainViewHolder(this, view);
        } else {
            // getItemViewType only returns 0 or 1, so any other value is rejected here.
            throw new IllegalArgumentException("Cannot create view holder for viewType: " + viewType);
        }
    }

    @Override
    public final void onItemOpened(BackupListItemLayout layout) {
        Context context = layout.getContext();
        // Child 1 of the row layout is the view that gets tinted; no other child is touched.
        View content = layout.getChildAt(1);
        content.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.item_opened_background));
        this.selectedLayout = layout;
    }

    @Override
    public final void onItemClosed(BackupListItemLayout layout) {
        Context context = layout.getContext();
        View content = layout.getChildAt(1);
        content.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.item_closed_background));
        this.selectedLayout = null;
    }

    @Override
    public final boolean onItemLongPressed(BackupListItemLayout layout) {
        // A long press on a different row while one is open closes the open row and returns true.
        // With no open row, or on the open row itself, it returns false.
        if (null != this.selectedLayout && this.selectedLayout != layout) {
            this.selectedLayout.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the changed position is rebound.
     */
    public final void setSelected(int position, boolean selected) {
        this.files.get(position).mSelected = selected;
        this.notifyItemChanged(position);
    }

    public final boolean isSelected(int position) {
        return this.files.get(position).mSelected;
    }

    /**
     * Stops at the first selected file; an empty list returns false.
     */
    public final boolean hasSelection() {
        Iterator<BackupFileInfo> it = this.files.iterator();

        BackupFileInfo info;
        do {
            if (!it.hasNext()) {
                return false;
            }

            info = it.next();
        } while(!info.mSelected);

        return true;
    }

    public final int getSelectedCount() {
        int count = 0;
        Iterator<BackupFileInfo> it = this.files.iterator();

        while(it.hasNext()) {
            BackupFileInfo info = it.next();
            if (info.mSelected) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Rebinds every row, since any of them may have changed.
     */
    public final void clearSelection() {
        Iterator<BackupFileInfo> it = this.files.iterator();

        while(it.hasNext()) {
            BackupFileInfo info = it.next();
            info.mSelected = false;
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list in list order. Changing that list leaves the adapter's list alone, but
     * the BackupFileInfo objects in it are the same ones the adapter holds.
     */
    public final List<BackupFileInfo> getSelectedItems() {
        List<BackupFileInfo> selected = new ArrayList<>();
        Iterator<BackupFileInfo> it = this.files.iterator();

        while(it.hasNext()) {
            BackupFileInfo info = it.next();
            if (info.mSelected) {
                selected.add(info);
            }
        }

        return selected;
    }
}
