/*
 * Shows the device contacts so they can be added to the block list. The presenter loads a cursor
 * and calls updateCursor, setEmptyViewVisible and setSearchVisible. Each search keystroke reloads
 * the list with a filter. A tap on an unblocked contact opens the block dialog for that one
 * contact. A long tap enters multi-selection, which is tracked by multiSelectionMode, the
 * adapter's selection list and an action mode. The dialog answers through onDialogAction, which
 * blocks the chosen items and then asks the host activity to refresh its block list.
 */
package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingActionListener;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.addphonenumber.AddPhoneNumberCallback;
import com.lanretro.feature.callblocking.addphonenumber.dialog.AddToBlockListDialogFragment;
import com.lanretro.feature.callblocking.addphonenumber.dialog.BlockDialogListener;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the "Contacts" tab of the Add To Block List flow.
 *
 * It displays a list of contacts on the device and allows adding contacts to the block list.
 */
public class BlockFromContactsFragment extends FeatureFragment implements SearchView.OnQueryTextListener,
        ItemSelectionListener, BlockDialogListener, CallBlockingActionListener {

    // Constants
    private static final String TAG = "BlockFromContactsFragment";

    // Presenter
    private BlockContactsLoaderCallbacks presenter;

    // Main fragment view
    private View rootView;

    // Filtered contacts list view
    private RecyclerView recyclerView;

    // Adapter for recycler view
    ContactsAdapter adapter;

    // Search view
    private SearchView searchView;

    // Empty view
    private TextView emptyView;

    // Flag for multi selection
    boolean multiSelectionMode;

    // Cached member for determining numbers to block
    private BlockListItem selectedItem;

    // Action mode
    private ActionMode actionMode;
    /**
     * One callback is created with the fragment and reused for every action mode it starts.
     */
    private ActionMode.Callback actionModeCallback = new ActionModeCallbackImpl(this);


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.FRAGMENT_BLOCK_FROM_CONTACTS, container, false);
        // The presenter is built once the view exists, because onResume needs it to load contacts.
        presenter = new BlockContactsLoaderCallbacks(this);

        emptyView = (TextView) rootView.findViewById(ViewIds.EMPTY_VIEW);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.RECYCLER_VIEW);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchView = (SearchView) rootView.findViewById(ViewIds.SEARCH_VIEW);
        searchView.setOnQueryTextListener(this);

        multiSelectionMode = false;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loader uses id 1 through initLoader, so a later resume reuses the existing loader;
        // nothing loads without the contacts permissions.
        presenter.loadContacts();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change restarts the loader; an empty string sends no bundle, so the full list
        // comes back.
        presenter.searchContacts(newText);

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final void onItemClick(BlockListItem item) {
        // Blocked contacts can't be selected, so every tap on one only shows the snackbar.
        if (!adapter.isBlocked(item.getNumber())) {
            // Example: with two items selected, tapping a selected one leaves one and retitles the
            // bar; tapping that last one sets the flag false and finishes the mode.
            if (multiSelectionMode && adapter.getSelectedCount() > 0) {
                if (!adapter.containsItem(item)) {
                    adapter.addItem(item);
                } else {
                    adapter.removeItem(item);
                    if (adapter.getSelectedCount() == 0) {
                        multiSelectionMode = false;
                    }
                }
                // Re-binds every row so the selected and unselected icons switch.
                adapter.notifyDataSetChanged();

                if (adapter.getSelectedCount() > 0) {
                    actionMode.invalidate();
                } else {
                    actionMode.finish();
                }
            } else {
                // Not multi selection mode, display the add to block list dialog
                multiSelectionMode = false;
                SymLogger.debug(TAG, "MultiSelectionMode: OFF");
                // This item is cached for onDialogAction, which blocks only it while
                // multi-selection is off.
                selectedItem = item;
                showAddToBlockListDialog();
            }
        } else {
            Snackbar.make(rootView, StringIds.ALREADY_BLOCKED, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean onItemLongClick(BlockListItem item) {
        // The result is true only when this long tap starts multi-selection; the view holder
        // returns it as whether the long click was consumed.
        boolean rc = false;

        if (!adapter.isBlocked(item.getNumber())) {
            if (!multiSelectionMode) {
                // Enter multi selection mode
                multiSelectionMode = true;
                SymLogger.debug(TAG, "MultiSelectionMode: ON");
                // Clearing first makes the new selection start with just this contact.
                adapter.clearSelection();
                adapter.addItem(item);
                adapter.notifyDataSetChanged();

                // Display the action mode for selecting items and blocking them
                actionMode = ((AppCompatActivity) getActivity())
                        .startSupportActionMode(actionModeCallback);

                rc = true;
            } else {
                // Already in multi-selection, a long tap leaves the selection unchanged and only
                // refreshes or ends the bar.
                if (adapter.getSelectedCount() > 0) {
                    actionMode.invalidate();
                } else {
                    actionMode.finish();
                }
            }
        } else {
            Snackbar.make(rootView, StringIds.ALREADY_BLOCKED, Snackbar.LENGTH_LONG).show();
        }
        return rc;
    }

    @Override
    public final void onDialogAction(int action, boolean purge) {
        // Only action code 0 blocks anything; other codes return without changes.
        if (action == 0) {
            List<BlockListItem> selectedItems = new ArrayList<>();
            // The multi-selection path uses getSelectedItems, which drops entries that are equal
            // to an earlier one.
            if (!multiSelectionMode) {
                // Add cached selected item
                selectedItems.add(selectedItem);
                presenter.blockContacts(selectedItems, purge);
            } else {
                // Add items from multi selection mode
                presenter.blockContacts(adapter.getSelectedItems(), purge);
            }
            // The selection is emptied after blocking, and the redraw shows the newly blocked rows
            // in blocked colours.
            adapter.clearSelection();
            // Update block list in parent activity
            AddPhoneNumberCallback callback = (AddPhoneNumberCallback) getActivity();
            callback.refreshBlockList();

            AnalyticsProvider.getInstance();
        }
    }

    @Override
    public final void onAction() {
        // finish leads to onDestroyActionMode, which turns multi-selection off.
        if (multiSelectionMode) {
            adapter.clearSelection();
            actionMode.finish();
        }
    }


    /**
     * The first load creates the adapter with the fragment as its listener; later loads hand the
     * new cursor to closeCursor.
     */
    final void updateCursor(Cursor cursor) {
        if (adapter == null) {
            adapter = new ContactsAdapter(getActivity(), cursor, this);
        } else {
            adapter.closeCursor(cursor);
        }

        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The presenter passes true when the cursor is null or has no rows.
     */
    final void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter hides search when the contacts source is empty.
     */
    final void setSearchVisible(boolean visible) {
        if (visible) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }
    }

    final void showAddToBlockListDialog() {
        // Select the message based on how many items are selected
        String message = getString(StringIds.ADD_TO_BLOCK_LIST);
        // The plural text is used only for more than one selection. A single selected contact in
        // multi-selection still gets the singular message.
        if (multiSelectionMode && adapter.getSelectedCount() > 1) {
            message = getString(StringIds.ADD_SELECTED_TO_BLOCK_LIST);
        }

        AddToBlockListDialogFragment dialog = AddToBlockListDialogFragment.newInstance(message, true);
        // The dialog reports its result to onDialogAction through this listener.
        dialog.setListener(this);
        dialog.show(getFragmentManager(), null);
    }
}
