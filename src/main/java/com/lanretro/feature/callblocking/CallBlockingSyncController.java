/*
 * Keeps the call-blocking cloud sync flag in step with device and account conditions, and starts
 * or shuts down the cloud datastore when that flag flips. start registers a local receiver for
 * login and device-binding broadcasts and runs the eligibility check, and stop unregisters it. The
 * disable checks, the limit and schema handlers and setSyncEnabled all change state through
 * applySyncState, which writes the stored flag, acts on transitions and broadcasts the update. On
 * SDK 28 and above, the paths that could enable sync return early and applySyncState only clears
 * the flag.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.sync.CallBlockingOxygenDatastore;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

public final class CallBlockingSyncController {
    private Context context;
    private CallBlockingSettings settings;
    private BroadcastReceiver receiver;

    CallBlockingSyncController(Context context) {
        this.context = context.getApplicationContext();
        this.settings = CallBlockingFactory.getInstance().createCallStateTracker();
    }

    /**
     * Safe to call more than once: the receiver is registered only on the first call, and each
     * call re-runs the eligibility check.
     */
    final void start() {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            // Sync is turned off from API level 28 on
            applySyncState(false);
            return;
        }

        // Without this null check a second start would register another receiver, and stop, which
        // clears only one reference, could not remove the first.
        if (null == this.receiver) {
            this.receiver = new LoginStatusReceiver(this);

            // Register login status broadcast receiver
            IntentFilter intent_filter = new IntentFilter();
            intent_filter.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
            intent_filter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
            intent_filter.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
            intent_filter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
            LocalBroadcastManager.getInstance(this.context).
                    registerReceiver(this.receiver, intent_filter);
        }

        enableIfEligible();
        // applySyncState initializes the datastore only when the flag changes, so a flag already
        // true from an earlier run would otherwise leave the datastore uninitialized.
        if (CallBlockingSettings.isSyncFlagSet(this.context)) {
            CallBlockingOxygenDatastore.initialize(this.context);
        }
    }

    /* Turns sync on when none of the conditions for keeping it off holds */
    final void enableIfEligible() {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            return;
        }
        // The checks short-circuit in this order, and each one that fires turns sync off itself,
        // so only the first failing condition acts. For example, when not configured, the block
        // count is not read and the over-limit flag is left as it was.
        if (!this.disableIfNotConfigured() &&
                !this.disableOnSchemaMismatch() &&
                !this.disableIfOverLimit() &&
                !this.disableIfNoPermission() &&
                !this.disableIfNotLoggedIn()) {
            this.applySyncState(true);
        }
    }

    /**
     * Unlike isSyncEnabled, this ignores the stored flag and reports live conditions: a license
     * status of 0 plus being logged in with a bound client.
     */
    public final boolean isSyncActive() {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            return false;
        }

        return this.isPermissionGranted() && this.isLoggedInWithSync();
    }

    final boolean isPermissionGranted() {
        return CallBlockingFactory.getInstance().getSpamScamLicenseStatus(this.context) == 0;
    }

    static boolean isLoggedInWithoutSync() {
        return CallBlockingFactory.getInstance().getLoginState() == LoginState.LOGGED_IN
                && !CallBlockingFactory.getInstance().getOxygenClient().isBound();
    }

    private static boolean isLoggedInWithSync() {
        return CallBlockingFactory.getInstance().getLoginState() == LoginState.LOGGED_IN
                && CallBlockingFactory.getInstance().getOxygenClient().isBound();
    }

    public static boolean isSyncEnabled(Context context) {
        return CallBlockingFactory.getInstance().getSdkVersion() < 28 &&
                CallBlockingSettings.isSyncFlagSet(context);
    }

    /**
     * Writes the flag on every call, but touches the datastore only on a true/false transition;
     * the update broadcast goes out on every call below SDK 28 even when nothing changed, while on
     * SDK 28 and above no broadcast is sent.
     */
    private void applySyncState(boolean currentState) {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            // Sync is turned off from API level 28 on
            CallBlockingSettings.setSyncFlag(this.context, false);
            return;
        }
        // Update setting value
        boolean formerState = CallBlockingSettings.isSyncFlagSet(this.context);
        CallBlockingSettings.setSyncFlag(this.context, currentState);

        // Manage Cloud service
        if(formerState != currentState) {
            if(!currentState) {
                CallBlockingOxygenDatastore.shutdown();
            } else {
                CallBlockingOxygenDatastore.initialize(this.context);
            }
        }

        // Broadcast a message to notify the sync setting update
        Intent intent = new Intent("com.lanretro.feature.callblocking.intent.action.UPDATE_SYNC_SETTING");
        CallBlockingFactory.getInstance().createPreferenceHelper(this.context).sendBroadcast(intent);
    }

    private boolean disableOnSchemaMismatch() {
        SharedPreferences prefs = this.context.getSharedPreferences(
                "CallBlocking", Context.MODE_PRIVATE);

        // With no server version stored, a mismatch cannot be judged, so sync stays eligible here.
        if (!prefs.contains("sync_call_blocking_schema_version")) {
            // No server schema version recorded yet, nothing to do
            return false;
        }

        // The local schema version is 1, so a stored server version of 2 or more blocks sync.
        if (1 < CallBlockingSettings.getSchemaVersion(this.context)) {
            this.applySyncState(false);
            return true;
        }
        return false;
    }

    private boolean disableIfOverLimit() {
        final BlockListRepository wl = CallBlockingFactory.getInstance()
                .createWhitelistStore(this.context);
        // The limit is strict: 200 blocked numbers is allowed, 201 turns sync off.
        boolean isOverLimit =
                wl.countBlockedNumbers() > 200L;

        if (isOverLimit) {
            CallBlockingSettings.setOverLimit(this.context, true);

            // Update sync setting value
            this.applySyncState(false);
            return true;
        } else {
            CallBlockingSettings.setOverLimit(this.context, false);
            return false;
        }
    }

    private boolean disableIfNoPermission() {
        if (!this.isPermissionGranted()) {

            // Update sync setting value
            this.applySyncState(false);
            return true;
        }
        return false;
    }

    /* package */ final boolean disableIfNotLoggedIn() {
        if (!this.isLoggedInWithSync()) {

            // Update sync setting value
            this.applySyncState(false);
            return true;
        }
        return false;
    }

    private boolean disableIfNotConfigured() {
        if (!CallBlockingSettings.isConfigured(this.context)) {

            // Update sync setting value
            this.applySyncState(false);
            return true;
        }
        return false;
    }

    public final void checkLimitAndNotify() {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            return;
        }
        BlockListRepository wl = CallBlockingFactory.getInstance()
                .createWhitelistStore(this.context);
        // Same 200-number limit as disableIfOverLimit, but this path also writes an activity-log
        // warning, and below the limit it may turn sync back on through enableIfEligible.
        if (wl.countBlockedNumbers() > 200L) {
            // If limit reached, turn off sync
            this.applySyncState(false);

            // Mark limit reached
            CallBlockingSettings.setOverLimit(this.context, true);

            // Write the limit message to the activity log
            ActivityLogWriter.logWarning(
                    this.context,
                    this.context.getString(StringIds.activity_log_call_blocking),
                    this.context.getString(StringIds.activity_log_sync_limit_reached),
                    this.context.getString(StringIds.activity_log_call_blocking_source));
        } else {
            // Mark limit not reached
            CallBlockingSettings.setOverLimit(this.context, false);

            // Only turn on sync if eligible
            enableIfEligible();
        }
    }

    public final boolean handleServerSchemaVersion(int schemaVersionFromServer) {
        // compareResult is negative only when the server version exceeds the local 1; for 2 it is
        // -1, so version 2 is stored and sync goes off. For Integer.MIN_VALUE, 1 minus the value
        // overflows to a negative number, and the positive-version test rejects it.
        int compareResult = 1 - schemaVersionFromServer;
        // server returns higher schema version, turn off sync in app client
        if(compareResult < 0 && schemaVersionFromServer > 0){
            SharedPreferences prefs =
                    this.context.getSharedPreferences(
                            "CallBlocking", Context.MODE_PRIVATE);
            prefs.edit().putInt(
                    "sync_call_blocking_schema_version", schemaVersionFromServer).apply();
            //disable call blocking sync
            SymLogger.debug("CBSyncSetControl", String.format(Locale.US, "turning sync OFF because local version is %d and server version is %d", 1, schemaVersionFromServer));
            this.applySyncState(false);
            ActivityLogWriter.logWarning(this.context, this.context.getString(StringIds.activity_log_call_blocking), this.context.getString(StringIds.activity_log_sync_version_mismatch), this.context.getString(StringIds.activity_log_call_blocking_source));
            return true;
        }
        return false;
    }

    /**
     * Enabling only records the preference and re-runs the eligibility checks, so sync can stay
     * off; disabling turns it off at once.
     */
    public final void setSyncEnabled(boolean enabled) {
        if (!enabled) {
            // Save user preference
            CallBlockingSettings.setSyncPreference(this.context, false);

            // Turn OFF sync
            this.applySyncState(false);
        } else {
            // Save user preference
            CallBlockingSettings.setSyncPreference(this.context, true);

            // Turn on sync if eligible
            this.enableIfEligible();
        }
    }

    /**
     * Clearing the reference lets a later start register a fresh receiver, and repeated stop calls
     * do nothing.
     */
    final void stop() {
        if (null == this.receiver) {
            return;
        }
        CallBlockingFactory.getInstance().createPreferenceHelper(this.context)
                .unregisterReceiver(this.receiver);
        this.receiver = null;
    }

    public final void refresh() {
        this.enableIfEligible();
    }

    /**
     * Reads the stored server schema version the same way disableOnSchemaMismatch does and
     * compares it with the local version 1.
     */
    public static boolean needsSchemaUpgrade(Context context) {
        return 1 < CallBlockingSettings.getSchemaVersion(context);
    }
}
