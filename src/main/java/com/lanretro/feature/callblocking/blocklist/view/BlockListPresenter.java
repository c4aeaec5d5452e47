/*
 * Connects a block list fragment to a local repository and a cursor loader. The loader callbacks
 * pass each loaded cursor to the fragment and set the empty view, and they make the cursor watch
 * the block list URI so that changes reload it. Edits change the repository, while deletes, undo
 * and reapply also send Bundles built from each item to BlockListWriter. deleteItem keeps the
 * removed item in selectedItem so that a later undoDelete can restore it, and clearPendingItem
 * drops it. refreshView sets footer and progress visibility from a license status.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.CallBlockingContentProvider;
import com.lanretro.feature.callblocking.data.source.local.NumberListLoader;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents block list, updates its contents to UI.
 */

public final class BlockListPresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    private final BlockListFragment fragment;
    private final BlockListRepository localStore;
    private final NumberListLoader localSource;
    private final PermissionUtils permissionChecker;
    /**
     * Item removed by the last deleteItem call, kept until undoDelete or clearPendingItem resets
     * it to null; null means there is nothing to undo.
     */
    private BlockListItem selectedItem;

    BlockListPresenter(@NonNull BlockListFragment fragment, @NonNull NumberListLoader loader,
                       @NonNull BlockListRepository localStore) {
        this.fragment = fragment;
        this.localSource = loader;
        this.localStore = localStore;
        permissionChecker = CallBlockingFactory.getInstance().createPermissionChecker();
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Whatever id is requested, the same injected loader instance is returned.
        return localSource;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor is ignored, so the fragment keeps its current cursor and empty-view state.
        if (data != null) {
            fragment.updateCursor(data);

            if (data.getCount() > 0) {
                fragment.setEmptyVisible(false);
            } else {
                fragment.setEmptyVisible(true);
            }

            // A new observer tied to this loader is created on every load and registered on the
            // new cursor.
            ContentObserver
                    observer = CallBlockingFactory.getInstance()
                         .createCallLogLoader(new Handler(), loader);

            data.registerContentObserver(observer);
            // The notification URI lets changes announced on the block list URI reach this
            // cursor's observer.
            data.setNotificationUri(fragment.getActivity().getContentResolver(),
                    CallBlockingContentProvider.getBlackListUri(fragment.getContext()));
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // The fragment stops using the cursor once the loader's data is reset.
        fragment.updateCursor(null);
    }

    final void resetBlockList() {
        CallBlockingFactory.getInstance().createServiceHelper(
                fragment.getContext()).reportBlocklistHistory();
    }

    final void loadBlockList(int id) {
        // The loader id is fixed at 1, and initLoader only calls onCreateLoader when no loader
        // with that id exists yet.
        fragment.getLoaderManager().initLoader(1, null, this);
    }

    final void updateItemNumber(@NonNull String originNum, @NonNull BlockListItem item) {
        // The number is normalized before any repository check, so the lookups and the stored
        // value use the same form.
        item.setNumber(PhoneNumbers.normalize(item.getNumber()));
        // If the new number is not blocked yet, the entry stored under originNum is updated in
        // place; otherwise the entry under originNum is removed and the item is added.
        if (!localStore.isNumberBlocked(item.getNumber())
                && !localStore.isNumberBlocked(item.getNumber())) {
            localStore.updateBlockListItem(originNum, item);
        } else {
            localStore.declineNumber(originNum);
            localStore.addBlockListItem(item);
        }

        // The event is recorded with the normalized number and a count of 1.
        CallBlockingFactory
                .getInstance()
                .createFeatureSettings(fragment.getContext())
                .recordEvent(item.getNumber(),
                        1,
                        "EDITED_NUMBER",
                        "BLOCKED_NUMBER_LIST");
    }

    final void deleteItem(@NonNull BlockListItem item) {
        // The entry is removed from the repository first, and the item is then kept for undo and
        // written with isBlocked false.
        localStore.declineNumber(item.getNumber());
        selectedItem = item;
        applyBlockList(buildBundles(selectedItem));
    }

    @VisibleForTesting
    private List<Bundle> buildBundles(@NonNull BlockListItem item) {
        String pattern = item.getNumber();
        List<Bundle> requestBundle = new ArrayList<>();
        Bundle bundle = new Bundle();
        String countryCode = null;
        String actualPattern = null;
        boolean isContactNumber = false;

        // Type 3 sets isSmartPattern and falls through to type 1, so the raw pattern is sent as
        // phoneNum. Type 2 sends the pattern only as countryCode. Type 0 parses the pattern, so a
        // number with country code 44 and national number 2071234567 gives countryCode "44" and
        // phoneNum "2071234567". Any other type leaves both values null.
        switch (item.getNumberType()) {
            case 3:
                bundle.putBoolean("isSmartPattern", true);
            case 1:
                actualPattern = pattern;
                break;
            case 2:
                countryCode = pattern;
                break;
            case 0:
                Phonenumber.PhoneNumber number = PhoneNumbers.parse(fragment.getContext(), pattern);
                actualPattern = String.valueOf(number.getNationalNumber());
                countryCode = String.valueOf(number.getCountryCode());
                isContactNumber = CallBlockingFactory.getInstance()
                        .createSettingsStore(fragment.getContext()).isContact(pattern);
                break;
            default:
                break;
        }
        bundle.putString("phoneNum", actualPattern);
        bundle.putString("countryCode", countryCode);
        bundle.putBoolean("isContactList", isContactNumber);
        // false marks the bundle as an unblock request; undoDelete changes it to true.
        bundle.putBoolean("isBlocked", false);
        requestBundle.add(bundle);
        return requestBundle;
    }

    final void undoDelete() {
        if (selectedItem != null) {
            // The repository entry is restored first, and then the same bundle is sent again with
            // isBlocked true. selectedItem is cleared so that a second undo does nothing.
            localStore.addBlockListItem(selectedItem);
            List<Bundle> bundles = buildBundles(selectedItem);
            for (Bundle bundle : bundles) {
                bundle.putBoolean("isBlocked", true);
            }
            applyBlockList(bundles);
            selectedItem = null;
        }
    }

    final void clearPendingItem() {
        selectedItem = null;
    }

    final void reapplyBlockList() {
        List<BlockListItem> items = localStore.getBlockListItems();
        if (items == null) {
            return;
        }
        // The list is copied before clearBlockList so that the loop runs over a snapshot. If the
        // list is null or the clear fails, nothing is rewritten.
        List<BlockListItem> itemsCopy = new ArrayList<>(items);
        if (!localStore.clearBlockList()) {
            return;
        }
        for (BlockListItem item : itemsCopy) {
            List<Bundle> bundles = buildBundles(item);
            // Each item is written as its own one-bundle batch.
            applyBlockList(bundles);
        }
    }

    final void onAddClicked() {
        if (PermissionUtils.openOverlaySettings(fragment.getContext())) {
            // When openOverlaySettings returns true, the toast is posted to a Handler 1000 ms
            // later; otherwise it is shown at once.
            new Handler().postDelayed(new ShowToastRunnable(fragment), 1000);
        } else {
            fragment.showToast();
        }
    }

    final void onHelpClicked() {
        fragment.openHelp();
    }

    @VisibleForTesting
    private void applyBlockList(@NonNull List<Bundle> bundles) {
        CallBlockingFactory.getInstance().createSyncTask();
        BlockListWriter.write(fragment.getContext(), bundles);
    }

    final void refreshView() {
        int spamScamLicenseStatus = CallBlockingFactory.getInstance()
                .getSpamScamLicenseStatus(fragment.getContext());

        // Status 0 hides the footer and shows progress only while overlay drawing is not allowed.
        // Status 1 shows only the footer, and status 2 hides both. Any other value leaves the view
        // unchanged.
        switch (spamScamLicenseStatus) {
            case 0:
                fragment.setFooterVisible(false);
                fragment.setProgressVisible(!PermissionUtils.canDrawOverlays(fragment.getContext()));
                break;
            case 1:
                fragment.setFooterVisible(true);
                fragment.setProgressVisible(false);
                break;
            case 2:
                fragment.setFooterVisible(false);
                fragment.setProgressVisible(false);
                break;
            default:
                break;
        }
    }
}
