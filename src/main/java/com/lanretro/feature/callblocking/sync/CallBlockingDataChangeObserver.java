/*
 * Applies remote changes from the sync session to the local block list and call-blocking settings,
 * and settles conflicts between the local and service maps. Entries are dispatched by key prefix.
 * Blocklist keys become deletions, updates or additions. Settings keys overwrite local
 * preferences. A Version key can cut processing short when the server schema needs it. onUpdate
 * applies everything, while merge only inspects the map to choose which side wins.
 */
package com.lanretro.feature.callblocking.sync;

import android.content.Context;
import android.content.Intent;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.oxygen.DataNode;
import com.lanretro.oxygen.EntityMerger;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CallBlockingDataChangeObserver implements EntityMerger {
    private Context context;

    /**
     * Keeps the application context, because the observer lives as long as the user session that
     * holds it.
     */
    CallBlockingDataChangeObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final synchronized void onStart() {
    }

    @Override
    public final void onUpdate(Map<String, DataNode> map) {
        SymLogger.debug("CBDataChangeObserver", "onNodeChanged nodeMap size:" + map.size());
        // The boolean result is ignored here. If a version node triggers an early return, the
        // block-list changes gathered so far are dropped even though apply is true.
        processChanges(map, true);
    }

    @Override
    public final void onStop() {
    }

    /**
     * Conflict rule: the service's map wins only when its version node requires the server schema.
     * Otherwise the local map is kept, and nothing is applied locally.
     */
    @Override
    public final Map<String, DataNode> merge(Map<String, DataNode> localEntities, Map<String, DataNode> serviceEntities) {
        SymLogger.debug("CBDataChangeObserver", "In onNodeConflict");
        return processChanges(serviceEntities, false) ? serviceEntities : localEntities;
    }

    /**
     * Applies the changed nodes; returns true when the server schema version requires taking the given map.
     */
    private boolean processChanges(Map<String, DataNode> map, boolean apply) {
        // Created lazily, so the local store is read at most once per call and only if the map
        // holds a block-list entry; if the store returns null, every non-deleted entry counts as
        // an addition.
        List<BlockListItem> localItems = null;
        List<String> deletedNumbers = new ArrayList<>();
        List<BlockListItem> updatedItems = new ArrayList<>();
        List<BlockListItem> addedItems = new ArrayList<>();
        for (Map.Entry<String, DataNode> entry : map.entrySet()) {
            String key = entry.getKey();
            DataNode dataNode = entry.getValue();
            // "/25/Blocklist" is 13 characters, so the length check skips the bare block-list node
            // and keeps only its children.
            if (key.startsWith("/25/Blocklist") && key.length() > 13) {
                if (localItems == null) {
                    CallBlockingFactory.getInstance();
                    localItems = CallBlockingFactory.createWhitelistStore(this.context).getBlockListItems();
                }
                // substring(14) strips "/25/Blocklist/" from the node path, so a path of
                // "/25/Blocklist/5551234" yields "5551234".
                String number = dataNode.getPath().substring(14);
                String name = dataNode.getString("BlockedName");
                int type = dataNode.getInt("BlockedType");
                if (name == null) {
                    name = "";
                }
                if (dataNode.isDeleted()) {
                    deletedNumbers.add(number);
                } else {
                    BlockListItem blockListItem = new BlockListItem(type, number, name);
                    // Matching uses BlockListItem.equals against the local list: an equal item
                    // becomes an update, anything else an addition.
                    if (localItems == null || !localItems.contains(blockListItem)) {
                        addedItems.add(blockListItem);
                    } else {
                        updatedItems.add(blockListItem);
                    }
                }
            } else if (key.startsWith("/25/Settings") && apply) {
                applySettings(dataNode);
                ActivityLogWriter.logWarning(this.context,
                        this.context.getString(R.string.data_change_observer_title),
                        this.context.getString(R.string.data_change_observer_message),
                        this.context.getString(R.string.data_change_observer_button));
            } else if (key.startsWith("/25/Version")) {
                int highestVersion = dataNode.getInt("HighestVersion");
                CallBlockingFactory.getInstance();
                // Returning here skips the deferred writes below. Settings nodes already met
                // earlier in the map's iteration order stay applied.
                if (CallBlockingFactory.getCallBlockingFeature(this.context).getCallBlockingSyncSettingController().handleServerSchemaVersion(
                        highestVersion)) {
                    return true;
                }
            }
        }
        // Deletions run before updates and additions. With apply false, none of the three stores
        // is touched, so merge changes no local data.
        if (!deletedNumbers.isEmpty() && apply) {
            CallBlockingFactory.getInstance();
            CallBlockingFactory.createWhitelistStore(this.context).removeBlockedNumbers(deletedNumbers);
        }
        if (!updatedItems.isEmpty() && apply) {
            CallBlockingFactory.getInstance();
            CallBlockingFactory.createWhitelistStore(this.context).updateBlockListItems(updatedItems);
        }
        if (!addedItems.isEmpty() && apply) {
            CallBlockingFactory.getInstance();
            CallBlockingFactory.createWhitelistStore(this.context).addItems(addedItems);
        }
        return false;
    }

    /**
     * Each key falls back to the current local value, so a setting missing from the node is
     * written back unchanged. Integer flags use 1 for true, so any other value, such as 2, turns
     * the flag off.
     */
    private void applySettings(DataNode dataNode) {
        CallBlockingFactory.getInstance();
        CallBlockingFactory.createCallStateTracker();
        CallBlockingSettings.setSpamNumber(this.context,
                dataNode.getStringOr("SpamNumber",
                        CallBlockingSettings.getSpamNumber(this.context)), false);
        CallBlockingSettings.setFraudNumber(this.context,
                dataNode.getStringOr("FraudNumber",
                        CallBlockingSettings.getFraudNumber(this.context)), false);
        CallBlockingSettings.setSmartPatternBlocking(this.context,
                dataNode.getIntOr("SmartPatternBlocking",
                        CallBlockingSettings.isSmartPatternBlocking(this.context) ? 1 : 0) == 1, false);
        CallBlockingSettings.setReportScam(this.context,
                dataNode.getIntOr("ReportScam",
                        CallBlockingSettings.isReportScam(this.context) ? 1 : 0) == 1, false);
        CallBlockingSettings.setNotInContacts(this.context,
                dataNode.getIntOr("NotInContacts",
                        CallBlockingSettings.getNotInContacts(this.context)), false);
        CallBlockingSettings.setDeclinedNumbers(this.context,
                dataNode.getIntOr("DeclinedNumbers",
                        CallBlockingSettings.getDeclinedNumbers(this.context)), false);
        CallBlockingFactory.getInstance();
        int defaultValue;
        // UnknownNumbers uses 1 for blocked and 2 for not blocked, the same encoding that
        // sendLocalDataToServer writes.
        if (CallBlockingFactory.createWhitelistStore(this.context).isUnknownNumberBlocked()) {
            defaultValue = 1;
        } else {
            defaultValue = 2;
        }
        int unknownNumbers = dataNode.getIntOr("UnknownNumbers", defaultValue);
        // The store changes only when the node disagrees with local state. For example, if local
        // is blocked (default 1) and the node sends 2, unblockUnknownNumbers runs; any value other
        // than 1 also unblocks.
        if (unknownNumbers != defaultValue) {
            if (unknownNumbers == 1) {
                CallBlockingFactory.getInstance();
                CallBlockingFactory.createWhitelistStore(this.context).blockUnknownNumbers(false);
            } else {
                CallBlockingFactory.getInstance();
                CallBlockingFactory.createWhitelistStore(this.context).unblockUnknownNumbers(false);
            }
        }
        CallBlockingFactory.getInstance();
        // Sent once, after every setting above has been written, so receivers see the complete new
        // state.
        CallBlockingFactory.createPreferenceHelper(this.context).sendBroadcast(
                new Intent("com.lanretro.feature.callblocking.sync.intent.action.SYNC_SETTINGS_CHANGED"));
    }
}
