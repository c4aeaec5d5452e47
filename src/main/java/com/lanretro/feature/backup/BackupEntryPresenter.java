/*
 * Drives the backup entry screen by loading a BackupInfo through the support LoaderManager under
 * loader id 100 and choosing one of the fragment's show methods. The choice draws on license
 * status, login state, the permission flag, OxygenClient binding and the loaded info. The fragment
 * must call init before resume, pair each resume with pause, and call destroy last. resume
 * registers a config-change receiver and reloads, and a completed or failed task reported by the
 * operation manager reloads again. A click on the entry opens sign-in or the backup main screen,
 * or starts the login-or-refresh flow, whose finish broadcast is handled by CcFlowFinishReceiver.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.psl.ActionHub;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

public final class BackupEntryPresenter implements LoaderManager.LoaderCallbacks<BackupInfo>,
        BackupTaskListener
{
    /**
     * Set to null by destroy; onLoadFinished and CcFlowFinishReceiver test it so callbacks
     * arriving after destroy skip their work.
     */
    BackupEntryFragment fragment;
    private BackupOperationManager backupStarter;
    /**
     * Only non-null between resume and pause.
     */
    private BroadcastReceiver configReceiver;
    /**
     * Non-null while a flow started by onEntryClicked is pending; package-visible so
     * CcFlowFinishReceiver can unregister it and reset it to null.
     */
    BroadcastReceiver ccFlowReceiver;

    BackupEntryPresenter(BackupEntryFragment _fragment)
    {
        fragment = _fragment;
    }

    @MainThread
    protected final void init()
    {
        BackupFactory.getInstance();
        // This presenter is passed in as the listener, so the onTask callbacks below come from
        // this manager; resume, pause and destroy dereference it, so init must run first.
        backupStarter = BackupFactory.createOperationManager(fragment.getContext(), this);
    }

    @MainThread
    protected final void resume()
    {
        // A fresh receiver on each resume; pause unregisters it and sets the field to null, so a
        // second pause skips the unregister.
        configReceiver = new FeatureConfigReceiver(this);
        LocalBroadcastManager.getInstance(fragment.getContext()).registerReceiver(configReceiver,
                new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED"));
        backupStarter.resume();
        // Reloads on every resume so the shown state reflects anything that changed while paused.
        restartLoader2();
    }

    @MainThread
    protected final void pause()
    {
        if (configReceiver != null)
        {
            LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(configReceiver);
            configReceiver = null;
        }

        backupStarter.suspend();
    }

    @MainThread
    final void destroy()
    {
        // Runs before fragment is cleared because it needs the fragment's LoaderManager; after
        // this, any method that touches fragment must not be called.
        fragment.getLoaderManager().destroyLoader(100);
        backupStarter.unregister();
        fragment = null;
        backupStarter = null;
    }

    @MainThread
    final void onEntryClicked()
    {
        BackupFactory.getInstance();
        // Status 0 goes on to the login and binding checks, 1 opens the feature-entry fragment
        // intent, and any other value does nothing.
        switch (BackupFactory.getLicenseStatus(fragment.getContext()).getStatus())
        {
            case 0:
                BackupFactory.getInstance();
                if (BackupFactory.getLoginState() != LoginState.LOGGED_IN)
                {
                    Intent intent = new Intent(fragment.getContext(), SignInActivity.class);
                    fragment.startActivity(intent);
                    return;
                }
                BackupFactory.getInstance();
                if (OxygenClient.getInstance().isBound())
                {
                    openBackupMain();
                    return;
                }

                // A receiver that is already set means a flow is pending, so a repeated click
                // neither registers again nor restarts the flow.
                boolean isLaunchCCFlow = ccFlowReceiver == null;

                if (isLaunchCCFlow)
                {
                    // Registered before the flow starts so its finish broadcast cannot arrive
                    // unheard.
                    ccFlowReceiver = new CcFlowFinishReceiver(this);
                    LocalBroadcastManager.getInstance(fragment.getContext())
                            .registerReceiver(ccFlowReceiver,
                                    new IntentFilter("psl.intent.action.CC_FLOW_FINISH"));
                }

                if (isLaunchCCFlow)
                {
                    BackupFactory.getInstance();
                    BackupFactory.getActionHub();
                    ActionHub.startLoginOrRefresh(fragment.getActivity(), "#Backup #BackupEntry");
                }
                break;
            case 1:
                Intent intent = App.fromContext(fragment.getContext()).createFragmentIntent("#FeatureEntry #Backup");
                fragment.startActivity(intent);
            default:
        }
    }

    /**
     * Start and progress are ignored; only the end of a task, success or failure, triggers a
     * reload.
     */
    @Override
    public final void onTaskStarted(int taskId, Bundle extras)
    {}

    @Override
    public final void onTaskProgress(int taskId, Bundle extras)
    {}

    @Override
    public final void onTaskCompleted(int taskId, Bundle extras)
    {
        restartLoader2();
    }

    @Override
    public final void onTaskFailed(int taskId, Bundle extras)
    {
        restartLoader2();
    }

    @NonNull
    @Override
    public final Loader<BackupInfo> onCreateLoader(int id, Bundle args)
    {
        return new BackupInfoLoader(this, fragment.getContext());
    }

    @Override
    public final void onLoadFinished(Loader<BackupInfo> loader, BackupInfo info)
    {
        // Results from loaders with any other id are ignored.
        if (loader.getId() != 100)
        {
            return;
        }
        // A null fragment means destroy has run; a null info leaves the current view unchanged.
        if (fragment == null || info == null)
        {
            return;
        }
        BackupFactory.getInstance();
        // The checks run in order and the first match wins: status 2 leaves the view untouched, 1
        // shows disabled, not logged in shows paused, then the permission warning, then
        // in-progress while unbound, then the info-based states.
        int availability = BackupFactory.getLicenseStatus(fragment.getContext()).getStatus();
        if (availability == 2)
        {
            return;
        }
        if (availability == 1)
        {
            fragment.showDisabled();
            return;
        }
        BackupFactory.getInstance();
        if (LoginState.LOGGED_IN != BackupFactory.getLoginState())
        {
            fragment.showPaused();
            return;
        }
        BackupFactory.getInstance();
        BackupFactory.getInstance();
        BackupFactory.getInstance();
        BackupSchedulePrefs schedulePrefs = BackupFactory.createSchedulePrefs(fragment.getContext());

        // Ask again only when the permission is missing and the request was already shown once
        boolean needRequestPermission = !PermissionUtils.hasAllPermissions(fragment.getContext(),
                BackupLoaderController.permissions)
                && schedulePrefs.context.getSharedPreferences("backup-default", Context.MODE_PRIVATE).
                getBoolean("BACKUP_PERMISSION_SEEN", false);

        if (needRequestPermission)
        {
            fragment.showWarning();
            return;
        }
        BackupFactory.getInstance();
        if (!OxygenClient.getInstance().isBound())
        {
            fragment.showInProgress();
            return;
        }
        // With a zero timestamp the view is idle; otherwise a size of zero or less shows
        // succeeded, a set enabled flag shows failed, and only a positive size with the flag clear
        // shows the file name. For example, timestamp 5 with size 0 gives succeeded.
        if (info.getTimestamp() == 0L)
        {
            fragment.showIdle();
            return;
        }
        if (info.getSize() <= 0L)
        {
            fragment.showSucceeded();
            return;
        }
        if (info.isEnabled())
        {
            fragment.showFailed();
            return;
        }
        fragment.showLastBackup(info.getFileName());
    }

    @Override
    public final void onLoaderReset(Loader<BackupInfo> loader)
    {}

    @MainThread
    final void restartLoader2()
    {
        // Reuses id 100, so the previous load is discarded, onCreateLoader builds a new
        // BackupInfoLoader, and its result comes back through onLoadFinished.
        fragment.getLoaderManager().restartLoader(100, null, this);
    }

    @VisibleForTesting
    protected final void openBackupMain()
    {
        Intent intent = new Intent(fragment.getContext(), BackupMainActivity.class);
        fragment.startActivity(intent);
    }
}
