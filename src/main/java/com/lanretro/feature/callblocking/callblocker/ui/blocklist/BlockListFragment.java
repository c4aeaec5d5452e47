/*
 * Shows the call-blocking list, using an empty-state layout or a RecyclerView layout depending on
 * whether the BlockListManager has any entries, and keeps the shown items in step with the stored
 * ones. On resume it registers a local broadcast receiver and does one of two things: if emptiness
 * is unchanged since the view was built, it refills the item list in place; if it changed, it
 * detaches and re-attaches itself so onCreateView picks the layout again. Editing opens
 * EditBlockListItemDialogFragment with this fragment as target and as both listeners. Saves write
 * through BlockListManager and refresh, while deletes remove the number and reload.
 */
package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListEntry;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlockListFragment extends Fragment implements BlockListItemEditListener,
                                                           BlockListItemActionListener,
                                                           BlockListItemSaveListener {
    private BlockListAdapter adapter;
    private Context context;
    /**
     * Records which layout the current view was inflated with; onResume compares it with the
     * manager's count to choose between a refresh and a reload.
     */
    private boolean isEmpty;
    private View rootView;
    private CheckBox blockAllCheckBox;
    /**
     * Backing list handed to the adapter in onCreate; refreshItems clears and refills this same
     * list and then notifies the adapter, so it is never reassigned.
     */
    private final List<BlockListItem> items = new ArrayList();
    /**
     * Registered in onResume and unregistered in onPause, so change broadcasts are only received
     * while the fragment is resumed.
     */
    private final BroadcastReceiver changeReceiver = new BlockListReceiver(this);
    BlockListManager blockListManager;

    public BlockListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity().getApplicationContext();
        this.adapter = new BlockListAdapter(this.items, this, this.context);
        this.blockListManager = BlockListManager.getInstance(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // show an empty-state layout when the block list has no entries
        if(isBlockListEmpty()) {
            this.isEmpty = true;
            this.rootView = inflater.inflate(R.layout.fragment_callblocking_blocklistisempty, container, false);
        } else {
            this.isEmpty = false;
            this.rootView = inflater.inflate(R.layout.fragment_callblocking_blocklist, container, false);
            this.setupRecyclerView();
        }
        // The lookup runs on whichever layout was inflated, so both layouts need a CheckBox with
        // this id or the next line fails.
        this.blockAllCheckBox = (CheckBox)this.rootView.findViewById(R.id.callblocking_block_all_checkbox);
        this.blockAllCheckBox.setOnClickListener(new BlockAllClickListener(this));
        return this.rootView;
    }

    private boolean isBlockListEmpty() {
        return blockListManager.getCount() == 0;
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.rootView.findViewById(R.id.callblocking_blocklist_entries);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.registerChangeReceiver();
        boolean newIsEmpty = isBlockListEmpty()  ;
        // True exactly when emptiness is unchanged. Unchanged and non-empty refills the list, and
        // unchanged and empty needs nothing. A change, say a count of 0 while isEmpty is still
        // false, rebuilds the view.
        if (( (newIsEmpty && isEmpty) || (!newIsEmpty && !isEmpty))) {
            if (!isEmpty)
                refreshItems();
        } else {
            reloadFragment();
        }
        // Runs on every resume so the block-all box reflects the manager's setting even if it
        // changed while paused.
        this.blockAllCheckBox.setChecked(this.blockListManager.isBlockingEnabled());
    }

    private void registerChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanretro.mobilesecurity.intent.action.BLOCK_LIST_DATA_CHANGED");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.changeReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unregisterChangeReceiver();
    }

    private void unregisterChangeReceiver() {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.changeReceiver);
    }

    final void reloadFragment() {
        // Detaching and re-attaching destroys and re-creates the view hierarchy, which runs
        // onCreateView again and resets isEmpty and the layout.
        this.getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    private void refreshItems() {
        this.items.clear();
        this.items.addAll(this.loadItems());
        this.adapter.notifyDataSetChanged();
    }

    private List<BlockListItem> loadItems() {
        return this.toBlockListItems(BlockListManager.getInstance(this.context).getEntries());
    }

    @TargetApi(21)
    private List<BlockListItem> toBlockListItems(List<BlockListEntry> entries) {
        List items = new ArrayList();
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            BlockListEntry entry = (BlockListEntry)iterator.next();
            String number = entry.number;
            String contact = PhoneNumbers.formatForDisplay(number);
            // A blank tag is replaced with the localized unknown label, and the fallback is
            // written into the entry itself before the item is built.
            if (TextUtils.isEmpty(entry.tag)) {
                entry.tag = getString(R.string.block_unknown_tag);
            }
            // The entry stores the flags as ints and any non-zero value means blocked; for example
            // blockCall 1 and blockSms 0 give an item that blocks calls only.
            BlockListItem item = new BlockListItem(entry.tag, number, contact, entry.blockCall != 0, entry.blockSms != 0);
            items.add(item);
        }

        return items;
    }

    @Override
    public void onEditItem(BlockListItem item) {
        EditBlockListItemDialogFragment dialog = (new EditBlockListItemDialogFragment()).setItem(item).setSaveListener(this).setActionListener(this);
        // The target fragment is restored with the dialog, so its results reach the current screen.
        dialog.setTargetFragment(this, 0);
        dialog.show(this.getFragmentManager(), "edit_block_list");
    }

    @Override
    public void onSaveItem(BlockListItem item) {
        // addOrUpdate is keyed on the number; when the user changed the number, the dialog has
        // already deleted the old one.
        BlockListManager.getInstance(this.context).addOrUpdate(item.getNumber(), item.isBlockCall(), item.isBlockSms(), item.getTag());
        this.refreshItems();
    }

    @Override
    public void onDeleteItem(BlockListItem item) {
        BlockListManager.getInstance(this.context).removeNumber(item.getNumber());
        // Reloads instead of refreshing so that onCreateView picks the layout again, for example
        // switching to the empty-state layout after the last entry is deleted.
        this.reloadFragment();
    }

}
