package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.ContactNumberLoader;
import com.lanretro.feature.callblocking.data.source.local.ContactsLocalSource;
import com.lanretro.feature.callblocking.dialog.ProgressDialogFragment;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the data provider for the contacts that can be blocked or deleted from calllog.
 */
final class BlockContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    // Permissions
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
    };

    private final Context context;
    private final BlockListRepository blockListSource;
    private final BlockFromContactsFragment fragment;
    private final ContactsLocalSource contactSource;

    /**
     * Creates the loader callbacks.
     *
     * @param fragment the host fragment
     */
    BlockContactsLoaderCallbacks(@NonNull BlockFromContactsFragment fragment) {
        this.fragment = fragment;
        // Taken at construction time, so the fragment must already be attached when onCreateView
        // creates this object.
        this.context = this.fragment.getContext();
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        this.blockListSource = callBlockingFactory.createWhitelistStore(context);
        this.contactSource = callBlockingFactory.createSettingsStore(context);

    }

    /**
     * A missing bundle or key means no filter, so all contacts load.
     */
    @Override
    public final Loader onCreateLoader(int id, @Nullable Bundle args) {
        String searchText = null;

        // If there is search text, then extract it
        if (args != null) {
            searchText = args.getString("search_text");
        }

        // Return the cursor loader
        return new ContactNumberLoader(this.context, searchText);
    }

    @Override
    public final void onLoadFinished(@NonNull Loader loader, @Nullable Object data) {
        Cursor cursor = (Cursor) data;

        // Hide the search view when the contacts source is empty
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        // Uses the whole contacts source, not this cursor, so a search with no hits keeps the
        // search box visible and shows only the empty view.
        boolean noContacts =
                callBlockingFactory.createSettingsStore(context).isEmpty();

        fragment.setSearchVisible(!noContacts);
        fragment.setEmptyViewVisible(cursor == null || cursor.getCount() <= 0);
        fragment.updateCursor(cursor);
    }

    @Override
    public final void onLoaderReset(@NonNull Loader loader) {
    }

    /**
     * Starts loading all contacts.
     */
    final void loadContacts() {
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        callBlockingFactory.createPermissionChecker();

        // Without both contact permissions the loader is never started and the list stays
        // unchanged.
        if (PermissionUtils.hasAllPermissions(context, PERMISSIONS)) {
            // initLoader reuses loader 1 if it already exists, so a resume doesn't discard the
            // current search.
            fragment.getLoaderManager().initLoader(1, null,
                    this);
        }
    }

    /**
     * Searches through all contacts.
     *
     * @param searchText the search text
     */
    final void searchContacts(@Nullable String searchText) {
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        callBlockingFactory.createPermissionChecker();

        if (!PermissionUtils.hasAllPermissions(context, PERMISSIONS)) {
            return;
        }

        // Blank or null text sends no bundle, which onCreateLoader reads as show all contacts.
        Bundle data = null;

        // If there is search text, then pack it into the bundle extras
        if (searchText != null && !searchText.isEmpty()) {
            data = new Bundle();
            data.putString("search_text", searchText);
        }

        // Restart the loader
        fragment.getLoaderManager().restartLoader(1, data, this);
    }

    /**
     * Block the given contacts.
     *
     * @param data the selected contacts to block
     * @param purge true if the call logs must be deleted, false otherwise.
     */
    final void blockContacts(@NonNull List<BlockListItem> data, boolean purge) {
        // Show the progress dialog
        showProgressDialog();

        final List<Bundle> events = new ArrayList<>(data.size());

        for (BlockListItem item : data) {
            blockListSource.addBlockListItem(item);
            CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
            // Tells the observer after each number is stored, one call per item.
            callBlockingFactory.createDialogController(context).showBlockDialogIfNeeded(item.getNumber());
            final Bundle infoEventData = new Bundle();
            // Assumes parse returns a result for every stored number; a null here would throw
            // before any events are sent.
            Phonenumber.PhoneNumber phoneNumber =
                    PhoneNumbers.parse(context, item.getNumber());
            infoEventData.
                    putString("phoneNum",
                            String.valueOf(phoneNumber.getNationalNumber()));
            infoEventData.
                    putString("countryCode",
                            String.valueOf(phoneNumber.getCountryCode()));
            // Items added from contacts are always marked as contact list items
            infoEventData.putBoolean("isContactList", true);
            infoEventData.putBoolean("isBlocked", true);
            events.add(infoEventData);
        }

        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createSyncTask();
        // All events are sent in one batch after every item has been stored.
        BlockListWriter.write(context, events);

        // Purge deletes the call logs for the blocked numbers and then reloads the unfiltered
        // list.
        if (purge) {
            unblockNumbers(data);

            // Update the content
            searchContacts(null);
        }

        FragmentActivity activity = this.fragment.getActivity();

        // Dismiss the progress dialog
        DismissProgressHandler dismissProgressHandler = new DismissProgressHandler(activity);
        // Posted rather than run directly, so the dismiss happens after the dialog shown above has
        // been committed.
        dismissProgressHandler.sendEmptyMessage(0);
    }

    /**
     * Shows the progress dialog if it isn't already visible.
     */
    private void showProgressDialog() {
        FragmentActivity activity = this.fragment.getActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment dialogFragment = manager.findFragmentByTag("progress_dialog_tag");

        // The tag check prevents a second progress dialog while one is still showing.
        if (dialogFragment == null) {
            String message = fragment.getResources().getString(
                    StringIds.PROGRESS_MESSAGE);
            ProgressDialogFragment progressDialog = ProgressDialogFragment
                    .newInstance(message);

            progressDialog.show(fragment.getActivity()
                            .getSupportFragmentManager(),
                    "progress_dialog_tag");
        }
    }

    /**
     * Deletes call logs from contacts being blocked.
     *
     * @param blockList the data to remove from call logs
     */
    private void unblockNumbers(@NonNull List<BlockListItem> blockList) {
        for (BlockListItem blockItem : blockList) {
            // Delete the call logs with the specified number
            contactSource.deleteCallLogsForContact(blockItem.getNumber(), null);
        }
    }
}
