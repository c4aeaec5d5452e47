/*
 * Turns backup status callbacks into changes on the main screen: the FAB, the progress bar,
 * progress and error dialogs, snackbars, the next-backup date and reloads of the fragment's
 * loaders. All state lives in the shared BackupLoaderController. loadState records the running
 * operation type, ready records whether the cancel FAB has been shown, and itemCount decides
 * whether the FAB stays enabled. A run goes through onTaskStarted, any number of onTaskProgress
 * calls, then onTaskCompleted or onTaskFailed, and both of those reset loadState to 0 and ready to
 * false.
 */
package com.lanretro.feature.backup;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.content.Loader;

/***
 * Updates the backup main screen when a backup operation starts, makes progress, finishes or fails.
 */
final class BackupStatusHandler implements BackupTaskListener {
    /**
     * Supplies the fragment and the screen state that this handler reads and writes.
     */
    final BackupLoaderController controller;

    /**
     * Constructor.
     */
    BackupStatusHandler(BackupLoaderController controller) {
        this.controller = controller;
    }

    /**
     * Called when backup operation is started.
     *
     * @param opType The operation type.
     * @param args The operation extras.
     */
    @MainThread
    @Override
    public final void onTaskStarted(final int opType, final Bundle args) {
        // Records the running operation type; onTaskCompleted and onTaskFailed set it back to 0.
        this.controller.loadState = opType;

        switch (opType) {
            case 1:
                // Type 1 shows the FAB only when the run is marked cancelable, and sets ready so
                // that onTaskProgress does not show it again; otherwise the FAB is disabled.
                if (args.getBoolean("backup.intent.extra.IS_CANCELABLE")) {
                    this.controller.fragment.showFab();
                    this.controller.ready = true;
                } else {
                    this.controller.fragment.disableFab();
                }

                this.controller.fragment.showProgress(0);
                break;

            // Type 2, the type ContactBackupTask broadcasts, locks both the FAB and the content;
            // onTaskCompleted or onTaskFailed re-enables the content.
            case 2:
                this.controller.fragment.disableFab();
                this.controller.fragment.disableContent();
                this.controller.fragment.showProgress(0);

                break;

            case 3: {
                BackupMainFragment fragment = this.controller.fragment;
                // show the progress dialog only once
                if (fragment.getChildFragmentManager().findFragmentByTag("progress_dialog_tag") == null) {
                    ProgressDialogFragment.newInstance(fragment.getString(BackupStrings.PROGRESS_DIALOG_MESSAGE))
                            .show(fragment.getChildFragmentManager(), "progress_dialog_tag");
                }
                break;
            }
            default:
                // do nothing.
        }
    }

    /***
     * Called when backup operation makes progress.
     *
     * @param opType   The operation type.
     * @param progress Progress of work.
     */
    @MainThread
    @Override
    public final void onTaskProgress(final int opType, final Bundle progress) {
        this.controller.loadState = opType;

        switch (opType) {
            case 1:
                // The cancelable flag can first appear in a progress update, and ready makes sure
                // the FAB is shown only once per run. A later update without the flag disables the
                // FAB but leaves ready set.
                if (progress.getBoolean("backup.intent.extra.IS_CANCELABLE")) {
                    if (!this.controller.ready) {
                        this.controller.ready = true;
                        this.controller.fragment.showFab();
                    }
                } else {
                    this.controller.fragment.disableFab();
                }

                // PROGRESS reads as 0 when the key is absent.
                this.controller.fragment.showProgress(progress
                        .getInt("backup.intent.extra.PROGRESS"));

                break;

            case 2:
                this.controller.fragment.disableFab();
                this.controller.fragment.disableContent();
                this.controller.fragment.showProgress(progress
                        .getInt("backup.intent.extra.PROGRESS"));
                break;

            case 3: {

                // For type 3, a progress update naming this device's GUID reloads loader 2 and
                // closes the progress dialog opened in onTaskStarted, while updates for other
                // devices leave the dialog up. Loader 1 reloads on every type-3 update.
                if (progress.containsKey("backup.intent.extra.DEVICE_GUID")) {

                    String deviceId = progress.getString("backup.intent.extra.DEVICE_GUID");

                    if (deviceId != null && deviceId.equals(this.controller.endpointGuid)) {
                        // refresh this device & dismiss progress dialog
                        Loader<Cursor> loader = this.controller.fragment.getLoaderManager()
                                .getLoader(2);

                        if (loader != null) {
                            // onContentChanged makes a started loader reload at once; a stopped
                            // loader only records the change and reloads when it is started again.
                            loader.onContentChanged();
                        }

                        this.controller.fragment.dismissProgressDialog();
                    }
                }

                Loader<Cursor> loader = this.controller.fragment.getLoaderManager()
                        .getLoader(1);

                if (loader != null) {
                    loader.onContentChanged();
                }

                break;
            }
            default:
                // do nothing.
        }
    }

    @MainThread
    @Override
    public final void onTaskCompleted(final int opType, final Bundle args) {
        this.controller.loadState = 0;

        // Clearing ready lets the next cancelable run show the FAB again.
        this.controller.ready = false;

        // update database
        int snackbarTextId = -1;
        Loader<Cursor> loader;
        switch (opType) {
            // Types 1, 3, 4 and 5 reload loaders 1, 2 and 3. Type 2 reloads only loader 0 and
            // re-enables the content it disabled at start. Any other type reloads nothing.
            case 1:
            case 3:
            case 4:
            case 5:
                loader = this.controller.fragment.getLoaderManager().getLoader(1);

                if (loader != null) {
                    loader.onContentChanged();
                }

                loader = this.controller.fragment.getLoaderManager().getLoader(2);

                if (loader != null) {
                    loader.onContentChanged();
                }

                loader = this.controller.fragment.getLoaderManager().getLoader(3);

                if (loader != null) {
                    loader.onContentChanged();
                }

                break;
            case 2:
                loader = this.controller.fragment.getLoaderManager().getLoader(0);

                if (loader != null) {
                    loader.onContentChanged();
                }

                this.controller.fragment.enableContent();

                break;
            default:
                // do nothing
        }

        // Types 1 and 6 refresh the next scheduled backup date from the schedule settings before the bar is
        // hidden below.
        if ((opType == 1) || (opType == 6)) {
            final long nextTime = this.controller.scheduleSettings.getNextScheduledTimestamp();
            this.controller.fragment.setDateText(nextTime);
        }

        // Only types 1, 4 and 2 have a snackbar message; every other type leaves snackbarTextId at
        // -1, which the check below skips. Example: type 6 updates the date, shows no snackbar and
        // reloads no loader.
        switch (opType) {
            case 1:
                snackbarTextId = BackupStrings.MAIN_MSG_BACKUP_FINISHED;
                break;
            case 4:
                snackbarTextId = BackupStrings.MAIN_MSG_SCHEDULED_BACKUP_FINISHED;
                break;
            case 2:
                snackbarTextId = BackupStrings.MAIN_MSG_CLEAR_SUCCESS;
                break;
            default:
                // no need to show message
        }

        if (snackbarTextId > 0) {
            this.controller.fragment.showSnackbar(snackbarTextId);
        }

        this.controller.fragment.showProgress(100);
        this.controller.fragment.hideProgress();

        // Type 3 always dismisses its progress dialog here, whether or not a matching progress
        // update already did.
        if (opType == 3) {
            this.controller.fragment.dismissProgressDialog();
        }

        this.controller.fragment.hideFab();

        // With no items left, the hidden FAB is also disabled.
        if (this.controller.itemCount <= 0) {
            this.controller.fragment.setFabEnabled(false);
        }
    }

    /***
     * Called when backup operation fails.
     *
     * @param opType    The operation type.
     * @param exception Backup exception object carries the error information.
     */
    @MainThread
    @Override
    public final void onTaskFailed(final int opType, final Bundle exception) {
        this.controller.loadState = 0;

        this.controller.ready = false;

        // The extra must hold a BackupException or nothing at all, or this cast throws.
        BackupException be = (BackupException) exception
                .getSerializable("backup.intent.extra.BACKUP_EXCEPTION");

        // A 404 or 410 response reloads loaders 2 and 3 whatever the type; these are the same
        // codes for which ContactBackupTask deletes its service item.
        if ((be instanceof BackupNetworkException) && (be.getResponse() != null)) {
            int code = be.getResponse().getStatusCode();

            if ((410 == code) || (404 == code)) {

                Loader<Cursor> loader = this.controller.fragment.getLoaderManager().getLoader(2);

                if (loader != null) {
                    loader.onContentChanged();
                }

                loader = this.controller.fragment.getLoaderManager().getLoader(3);

                if (loader != null) {
                    loader.onContentChanged();
                }
            }
        }

        Loader<Cursor> loader;
        // Per-type cleanup mirrors onTaskCompleted: type 2 reloads loader 0 and re-enables the
        // content, type 1 refreshes the date, and type 3 closes its progress dialog. Type 6 gets
        // no date refresh on failure.
        if (opType == 2) {
            loader = this.controller.fragment.getLoaderManager().getLoader(0);

            if (loader != null) {
                loader.onContentChanged();
            }

            this.controller.fragment.enableContent();
        } else if (opType == 1) {
            long nextTime = this.controller.scheduleSettings.getNextScheduledTimestamp();
            this.controller.fragment.setDateText(nextTime);
        } else if (opType == 3) {
            this.controller.fragment.dismissProgressDialog();
        }

        this.controller.fragment.hideProgress();

        BackupMainFragment fragment = this.controller.fragment;
        // The dialog is built from both the type and the full bundle; a null result means no error
        // dialog is shown.
        ErrorDialogFragment dialog = ErrorDialogFragment.create(opType, exception);
        if (dialog != null) {
            dialog.show(fragment.getChildFragmentManager(), "error_dialog_tag");
        }

        this.controller.fragment.hideFab();

        if (this.controller.itemCount <= 0) {
            this.controller.fragment.setFabEnabled(false);
        }
    }
}
