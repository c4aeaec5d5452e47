/*
 * Feeds the backup screen its data. It builds schedule prefs, an operation manager and a status
 * database through BackupFactory, runs cursor loaders, and pushes their results into the
 * fragment's title, subtitle, spinner, file list and last-backup text. initialize() has to run
 * before onResume() and the loaders, since they use the objects it creates. release() unregisters
 * the operation manager, closes the database and nulls those fields. Loader ids 0 to 3 each map to
 * one query: a raw-contact count, the spinner list, a per-endpoint file list and the latest
 * backup. Contact counting and file-list sync start only once both contact permissions are held.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class BackupLoaderController implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Matches raw contacts not flagged deleted whose account_type is null or not 'DeviceOnly';
     * loader 0 counts the rows it matches.
     */
    private static final String contactFilter = String.format("%s = 0 AND (%s NOT LIKE 'DeviceOnly' OR %s IS NULL) ", new Object[]{"deleted", "account_type", "account_type"});
    /**
     * Both permissions must be held before the count loader or the file-list sync starts; the same
     * array is handed to the rationale screen.
     */
    static final String[] permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    String endpointGuid;
    /**
     * Row count from the last loader 0 result, or 0 for a null cursor; shown as the subtitle and
     * passed to the restore dialog.
     */
    int itemCount;
    /**
     * Assigned and cleared only inside synchronized(this), in initialize and release.
     */
    BackupDatabase statusMonitor;
    /**
     * Set to 0 by initialize; while it is 1 or 2, onLoadFinished leaves the FAB's enabled state
     * alone.
     */
    int loadState;
    BackupOperationManager syncController;
    BackupSchedulePrefs scheduleSettings;
    BackupMainFragment fragment;
    boolean ready;
    /**
     * A fresh receiver is created and registered with the app-level LocalBroadcastManager on each
     * onResume.
     */
    BroadcastReceiver configReceiver;
    BackupTaskListener taskListener;

    BackupLoaderController(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    protected final void initialize() {
        this.scheduleSettings = BackupFactory.getInstance().createSchedulePrefs(fragment.getActivity());
        // The listener is created first because the operation manager is built with it.
        this.taskListener = new BackupStatusHandler(this);
        this.syncController = BackupFactory.getInstance().createOperationManager(fragment.getActivity(), this.taskListener);
        synchronized(this) {
            this.statusMonitor = BackupFactory.getInstance().createDatabase(fragment.getActivity(), true);
        }

        this.loadState = 0;
        // Loaders 1 and 3 start whatever the permissions; loader 0 waits for
        // checkPermissionsAndLoad.
        this.fragment.getLoaderManager().initLoader(1, (Bundle)null, this);
        this.fragment.setTitleText("0");
        this.fragment.getLoaderManager().initLoader(3, (Bundle)null, this);
        this.checkPermissionsAndLoad();
    }

    protected final void checkPermissionsAndLoad() {
        BackupFactory.getInstance().createPermissionUtils();
        // Without both permissions neither the count loader nor the sync starts here; calling this
        // method again after a grant starts them.
        if(PermissionUtils.hasAllPermissions((Context) this.fragment.getActivity(), permissions)) {
            this.loadItemCount();
            this.syncController.startSyncFileList();
        }
    }

    protected final void onResume() {
        BackupFactory.getInstance().createPermissionUtils();
        if(!PermissionUtils.hasAllPermissions((Context) this.fragment.getActivity(), permissions)) {
            // Missing permissions open the rationale screen for result with request code 1, and
            // the rest of onResume still runs.
            Intent intent = new Intent(this.fragment.getContext(), PermissionRationaleActivity.class);
            intent.putExtra("pa_title_id", this.fragment.getActivity().getString(StringRes.pa_title));
            intent.putExtra("pa_description", this.fragment.getActivity().getString(StringRes.pa_rationale_description));
            intent.putExtra("pa_permissions", permissions);
            this.fragment.startActivityForResult(intent, 1);
        }

        String endpointName = BackupLoaderController.getEndpointName();
        // When the device name reported by the client differs from the stored endpoint name, the
        // new name is sent to the operation manager as an endpoint update.
        if(!endpointName.equals(BackupFactory.getInstance().createPreferences(this.fragment.getActivity()).getEndpointName())) {
            Bundle bundle = new Bundle();
            bundle.putString("backup.intent.extra.ENDPOINT_NAME", BackupLoaderController.getEndpointName());
            this.syncController.startUpdateEndpoint(bundle);
        }

        this.syncController.resume();
        // Sort order and next scheduled date are read from the prefs on every resume, so changes
        // made elsewhere show up.
        this.fragment.setSortOrder(this.scheduleSettings.getScheduleType().getOrder());
        this.fragment.setDateText(this.scheduleSettings.getNextScheduledTimestamp());
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        this.configReceiver = new ConfigChangeReceiver2(this);
        Context context = this.fragment.getContext().getApplicationContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(this.configReceiver, filter);
        // The screen stays only when isFirstLaunch() is true and the client reports it is bound;
        // in every other case the activity navigates up.
        if(this.isFirstLaunch()) {
            if(BackupFactory.getInstance().createOxygenClient().isBound()) {
                return;
            }
        }

        ((FeatureActivity)this.fragment.getActivity()).onSupportNavigateUp();
    }

    protected final void release() {
        // The operation manager is unregistered before the reference is dropped.
        this.syncController.unregister();
        this.syncController = null;
        this.scheduleSettings = null;
        synchronized(this) {
            // Closed under the same lock used when the database was created in initialize.
            BackupDatabase.close();
            this.statusMonitor = null;
        }

    }

    @Override
    @NonNull
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader result;
        switch(id) {
            case 0:
                String[] projection1 = new String[]{"_id"};
                String selection = contactFilter;
                // -1 means no self-profile contact was found, so the plain filter is used.
                int meId = -1;
                // Sony devices store the owner's own profile as a contact; leave it out of the count.
                Cursor meCursor = this.fragment.getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"mimetype", "contact_id"}, "mimetype= ? ", new String[]{"com.sonyericsson.android.socialphonebook.myself"}, (String) null);
                if(meCursor != null) {
                    if(meCursor.moveToFirst()) {
                        meId = meCursor.getInt(meCursor.getColumnIndex("contact_id"));
                    }

                    meCursor.close();
                }

                if(meId != -1) {
                    // With meId 42, the selection becomes the contact filter followed by "AND
                    // contact_id != 42"; Locale.US keeps the number in ASCII digits.
                    selection = String.format(Locale.US, "%s AND %s != %d", contactFilter, "contact_id", Integer.valueOf(meId));
                }

                result = new CursorLoader(this.fragment.getActivity(), ContactsContract.RawContacts.CONTENT_URI, projection1, selection, (String[]) null, (String) null);
                break;
            case 1:
                result = new ContactBackupLoader(this, this.fragment.getActivity());
                break;
            case 2:
                // Loader 2 needs a non-null args bundle carrying "endpoint_guid".
                String endpointGuid = args.getString("endpoint_guid");
                result = new DeviceBackupLoader(this, this.fragment.getActivity(), endpointGuid);
                break;
            case 3:
                result = new LatestBackupLoader(this, this.fragment.getActivity());
                break;
            default:
                throw new IllegalArgumentException("Cannot create loader with id: " + id);
        }

        return result;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch(loader.getId()) {
            case 0:
                if(cursor != null) {
                    this.itemCount = cursor.getCount();
                } else {
                    this.itemCount = 0;
                }

                this.fragment.setSubtitleText(Integer.toString(this.itemCount));
                // Example: a count of 0 disables the FAB and 3 enables it, but only when loadState
                // is neither 1 nor 2; the subtitle updates in every case.
                if(this.loadState != 1 && this.loadState != 2) {
                    if(this.itemCount > 0) {
                        this.fragment.setFabEnabled(true);
                    } else {
                        this.fragment.setFabEnabled(false);
                    }
                    break;
                }
                break;
            case 1:
                this.fragment.swapSpinnerCursor(cursor);
                break;
            case 2:
                this.fragment.updateFileList(cursor);
                break;
            case 3:
                // Only the first row's file_name is shown; a null or empty cursor clears the
                // last-backup text by passing null.
                if(cursor != null && cursor.moveToFirst()) {
                    String version = cursor.getString(cursor.getColumnIndex("file_name"));
                    this.fragment.setLastBackupTime(version);
                    break;
                }

                this.fragment.setLastBackupTime((String) null);
        }

    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Only loaders 1 and 2 hand their cursors to the fragment, so only those need clearing; 0
        // and 3 copy values out instead.
        switch(loader.getId()) {
            case 1:
                this.fragment.swapSpinnerCursor((Cursor)null);
                break;
            case 2:
                this.fragment.updateFileList((Cursor)null);
        }

    }

    private void loadItemCount() {
        // initLoader reuses an existing loader with id 0 rather than creating a second one.
        this.fragment.getLoaderManager().initLoader(0, (Bundle)null, this);
    }

    protected final BackupAlarmManager$ScheduleType getScheduleType() {
        return this.scheduleSettings.getScheduleType();
    }

    protected final boolean isFirstLaunch() {
        // A license status of 0 is what counts as first launch here.
        return BackupFactory.getInstance().getLicenseStatus(this.fragment.getContext()).getStatus() == 0;
    }

    private static String getEndpointName() {
        return BackupFactory.getInstance().createOxygenClient().getDeviceInfo().getDeviceName();
    }

    protected static void clearLocalCache(Context context) {
        BackupDatabase.clearTables();
    }

    protected static ArrayList<Long> toItemIds(BackupFileInfo[] backupFiles) {
        // The list is sized to the input and keeps its order, one id per file; an empty array
        // gives an empty list.
        ArrayList<Long> ids = new ArrayList<>(backupFiles.length);

        for(BackupFileInfo file : backupFiles) {
            ids.add(Long.valueOf(file.mFileServiceItemId));
        }

        return ids;
    }
}
