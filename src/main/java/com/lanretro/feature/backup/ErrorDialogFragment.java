/*
 * Turns a failed backup operation's result bundle into an error dialog. create reads the exception
 * and decides whether to show anything at all. It picks a title from the request type and a
 * message from the exception type and HTTP status, then stores resource ids and flags as
 * arguments. onCreateDialog rebuilds the dialog from those arguments. showNoChangeDetails uses the
 * stored no-change bundle to delete a temporary contact file.
 */
package com.lanretro.feature.backup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ErrorDialogFragment extends DialogFragment {
    private static final String EXTRA_TITLE_ID = "EXTRA_TITLE_ID";
    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";
    private static final String EXTRA_IS_AUTH_FAILED_EXCEPTION = "EXTRA_IS_AUTH_FAILED_EXCEPTION";
    private static final String EXTRA_IS_NO_CHANGE_EXCEPTION = "EXTRA_IS_NO_CHANGE_EXCEPTION";
    private static final String EXTRA_DISPLAY_CANCEL = "EXTRA_DISPLAY_CANCEL";
    private static final String EXTRA_EXCEPTION_BUNDLE = "EXTRA_EXCEPTION_BUNDLE";

    /**
     * Returns null when no dialog should appear. That covers a scheduled backup (type 1) with no
     * changes, any cancellation, and a request type other than 1, 2 or 4 without a no-change
     * exception. For example, type 3 with a network failure leaves the title at -1 and yields
     * null.
     */
    @Nullable
    static ErrorDialogFragment create(int requestType, @NonNull Bundle data) {
        final BackupException mBackupException;
        mBackupException = (BackupException) data.getSerializable("backup.intent.extra.BACKUP_EXCEPTION");

        final ErrorDialogFragment f = new ErrorDialogFragment();

        boolean stillShowDialog = true;
        // scheduled backup should silently dismisses the dialog when there is no change to the
        // contacts database
        if (requestType == 1
                && data.getBoolean("backup.intent.extra.IS_SCHEDULED_BACKUP", false)
                && mBackupException instanceof BackupNoChangeException) {
            return null;
        } else if (mBackupException instanceof BackupCancelException) {
            stillShowDialog = false;
        }

        int dialogTitleId = -1;
        // A no-change exception sets the title whatever the request type is, so a manual backup
        // with no changes also gets the no-change title.
        if (mBackupException instanceof BackupNoChangeException) {
            // treat BackupNoChangeException as a special case
            dialogTitleId = StringRes2.backupNoChangeTitle;
        } else if (requestType == 1) {
            dialogTitleId = StringRes2.backupErrorTitle;
        } else if (requestType == 4) {
            dialogTitleId = StringRes2.deleteErrorTitle;
        } else if (requestType == 2) {
            dialogTitleId = StringRes2.reloginErrorTitle;
        }

        if (stillShowDialog && dialogTitleId >= 0) {
            int dialogMsgId;
            if (mBackupException instanceof BackupAuthFailedException) {
                dialogMsgId = StringRes2.authFailedMessage;
            } else if (mBackupException instanceof BackupNoChangeException) {
                dialogMsgId = StringRes2.noChangeMessage;
            } else if (mBackupException instanceof BackupNetworkException) {
                if (mBackupException.getResponse() == null) {
                    dialogMsgId = StringRes2.networkErrorMessage;
                } else {
                    int statusCode = mBackupException.getResponse().getStatusCode();
                    // The status class comes from integer division. For example, 503 / 100 = 5
                    // gives the server message, and 408 gives the timeout message. A 3xx status,
                    // or -1 when no status was read (-1 / 100 = 0), falls through to the generic
                    // request-failed message.
                    if (statusCode/100 == 5) {
                        dialogMsgId = StringRes2.serverErrorMessage;
                    } else if (statusCode/100 == 4) {
                        switch (statusCode) {
                            case 408:
                                dialogMsgId = StringRes2.requestTimeoutMessage;
                                break;
                            case 404:
                            case 410:
                                dialogMsgId = StringRes2.fileNotFoundMessage;
                                break;
                            case 413:
                                dialogMsgId = StringRes2.fileTooLargeMessage;
                                break;
                            default:
                                dialogMsgId = StringRes2.requestFailedMessage;
                        }
                    } else {
                        dialogMsgId = StringRes2.requestFailedMessage;
                    }
                }
            } else {
                // Any other exception type is split by its cause. A RuntimeException cause gives
                // the unexpected-error message, and every other cause gives the general one.
                if (mBackupException.getCause() instanceof RuntimeException) {
                    dialogMsgId = StringRes2.unexpectedErrorMessage;
                } else {
                    dialogMsgId = StringRes2.generalErrorMessage;
                }
            }


            Bundle args = new Bundle();
            args.putInt(EXTRA_TITLE_ID, dialogTitleId);
            args.putInt(EXTRA_MESSAGE_ID, dialogMsgId);

            // Only no-change dialogs get a cancel button and the exception bundle.
            // showNoChangeDetails later reads that bundle to find the backup name.
            if (mBackupException instanceof BackupAuthFailedException) {
                args.putBoolean(EXTRA_IS_AUTH_FAILED_EXCEPTION, true);
            } else if (mBackupException instanceof BackupNoChangeException) {
                args.putBoolean(EXTRA_IS_NO_CHANGE_EXCEPTION, true);
                args.putBoolean(EXTRA_DISPLAY_CANCEL, true);
                args.putBundle(EXTRA_EXCEPTION_BUNDLE,
                        ((BackupNoChangeException) mBackupException).getBackupBundle());
            }

            f.setArguments(args);

            return f;
        }

        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final Bundle arg = getArguments();

        if (arg != null) {
            // The arguments hold string resource ids, not text, so the builder resolves them
            // against the activity.
            builder.setTitle(arg.getInt(EXTRA_TITLE_ID))
                   .setMessage(arg.getInt(EXTRA_MESSAGE_ID))
                   .setPositiveButton(StringRes2.okButton, new ErrorDialogClickListener(this, arg));

            // Only create sets this flag, and only for no-change results, so all other errors show
            // a single OK button.
            if (getArguments().getBoolean(EXTRA_DISPLAY_CANCEL, false)) {
                builder.setNegativeButton(StringRes2.cancelButton, new ErrorDialogOkListener(this));
            }

            builder.setOnKeyListener(new ErrorDialogKeyListener(this));
        }

        return builder.create();
    }

    /**
     * Deletes the temporary file named by FULL_BACKUP_NAME, but only when the dialog was built for
     * a no-change result and its bundle was stored.
     */
    protected final void showNoChangeDetails() {
        final Bundle arg = getArguments();

        boolean isNoChangeException = arg.getBoolean(EXTRA_IS_NO_CHANGE_EXCEPTION, false);

        if (isNoChangeException) {
            final Bundle exceptionData = arg.getBundle(EXTRA_EXCEPTION_BUNDLE);

            if (exceptionData != null) {
                String backupName = exceptionData.getString("backup.intent.extra.FULL_BACKUP_NAME");

                new ContactFileBackup(ErrorDialogFragment.this.getActivity(), backupName)
                        .deleteTempFile();
            }
        }
    }
}
