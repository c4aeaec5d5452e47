/*
 * Shows the device's contacts so the user can select numbers to block, with a search box that
 * filters them. ContactsCache is created in onCreateView. ContactsLoadTask runs from onViewCreated
 * and again from onResume when the contacts permission is granted. getContacts turns the cache's
 * visible entries into BlockItems, and searchContacts sets the cache filter before calling it.
 * Selections go through addSelectedNumbers, which queues pending entries and passes flags to the
 * host activity. Most fields are package-private, so the helper classes built with this fragment
 * (load task and listeners) can reach them.
 */
package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.ui.AddNumberCallback;
import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;
import com.lanretro.symlog.Logger;
import com.lanretro.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BlockFromContactsFragment extends Fragment implements AddNumberListener, AddNumberCallback {

    public static boolean isActive = false;
    /**
     * This is the list instance given to ContactsAdapter.
     */
    List<BlockItem> items = new ArrayList<BlockItem>();
    BlockHistoryLogItemListView listView;
    ContactsAdapter adapter;
    ContactsCache contactsCache;
    TextView emptyView;
    SearchView searchView;
    private Context context;
    private PermissionChecker permissionChecker;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionChecker = new PermissionChecker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // A new cache is made each time the view is created, and it replaces the one a retained
        // instance held before.
        contactsCache = new ContactsCache(context);
        return inflater.inflate(R.layout.fragment_callblocking_addphonenumber_blockfromcontacts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        emptyView = (TextView) view.findViewById(R.id.callblocking_contacts_empty);
        // Starts invisible. onResume keeps it invisible when the cache has entries, and nothing in
        // this class shows it.
        emptyView.setVisibility(View.INVISIBLE);

        if (permissionChecker.hasPermission(getContext(), CallBlockingAddPhoneNumberActivity.contactPermissions)) {
            // On first display this task and the one started in onResume both run, so two loads
            // start.
            new ContactsLoadTask(this).execute(new ContactsCache[0]);
        }

        listView = (BlockHistoryLogItemListView) view.findViewById(R.id.contacts_entries);
        adapter = new ContactsAdapter(context, listView, items);
        listView.setAdapter(adapter);
        listView.setChoiceListener(this);
        // Selection starts off in the list view.
        listView.setSelectionEnabled(false);

        setupSearch(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (permissionChecker.hasPermission(getContext(), CallBlockingAddPhoneNumberActivity.contactPermissions)) {
            new ContactsLoadTask(this).execute(new ContactsCache[0]);
        }

        if (contactsCache != null && contactsCache.getCount() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void setupSearch(View view) {
        View root = view.findViewById(R.id.root_container);
        // The root container gets both a focus listener and a click listener, each built with this
        // fragment.
        root.setOnFocusChangeListener(new ContactsFocusListener(this));
        root.setOnClickListener(new ContactsClickListener(this));

        searchView = (SearchView) view.findViewById(R.id.search_contacts);
        searchView.setQueryHint(context.getString(R.string.callblocking_blockfromcontacts_searchhint));
        searchView.setOnQueryTextListener(new ContactsQueryListener(this));
    }

    @Override
    public void addSelectedNumbers(List<BlockItem> selected, boolean blockCalls, boolean blockSms) {
        BlockListManager blockListManager = BlockListManager.getInstance(context);

        for (BlockItem item : selected) {
            // Same rule as the call-log tab: numbers already blocked or already pending are
            // skipped. The unknown-caller flag is true only when the feature is supported and
            // blockSms is true.
            if (!blockListManager.isNumberBlocked(item.getNumber()) && !blockListManager.isPending(item.getNumber())) {
                blockListManager.addPendingEntry(item.getName(), item.getNumber());
            }
        }

        boolean unknownCallers = CallBlockingFeatureUtils.isSupported() && blockSms;

        ((CallBlockingAddPhoneNumberActivity) getActivity()).setBlockFlags(blockCalls, unknownCallers);
        // Takes focus away from the search box once the numbers have been handed to the activity.
        searchView.clearFocus();
    }

    @Override
    public void onInteractionEnd() {
        // This and the keyboard call below need the host to be CallBlockingAddPhoneNumberActivity.
        searchView.clearFocus();
        ((CallBlockingAddPhoneNumberActivity) getActivity()).onClickHideSoftKeyBoard(listView);
    }

    private List<BlockItem> searchContacts(String name) {
        // The query is lower-cased with the default locale, so "Ann" is set as "ann". Any
        // exception is logged and an empty list is returned.
        String matchName = name.toLowerCase(Locale.getDefault());
        List<BlockItem> filteredEntries = new ArrayList<>();
        try {
            contactsCache.getFilter().setFilter(matchName);
            filteredEntries = getContacts();
        } catch (Exception e) {
            Logger.e("BlockFromContacts", e.getMessage(), e);
        }
        return filteredEntries;
    }

    public List<BlockItem> getContacts() {
        List<BlockItem> blockItems = new ArrayList<>();
        // A null cache or a count of 0 gives an empty list. Null entries and entries whose
        // isHidden() is true are skipped. Each item has no icon and no date, and the number is
        // passed twice.
        if (contactsCache != null && contactsCache.getCount() > 0) {
            for (ContactEntry entry : contactsCache.entries) {
                if (entry != null && !entry.isHidden()) {
                    blockItems.add(new BlockItem(null, entry.number, entry.name, entry.number, null));
                }
            }
        }
        return blockItems;
    }

    @Override
    public void refreshList() {
        // Guarded because this can be called before onViewCreated has assigned listView.
        if (listView != null) {
            listView.finishActionMode();
        }
    }

}
