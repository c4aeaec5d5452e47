/*
 * Decides what the error dialog's button does from flags in the dialog arguments. An
 * authentication failure closes the activity, and a no-change result restarts the contact backup
 * from its saved arguments.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;
import android.os.Bundle;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final Bundle args;
    final ErrorDialogFragment fragment;

    ErrorDialogClickListener(ErrorDialogFragment fragment1, Bundle arguments) {
        this.fragment = fragment1;
        this.args = arguments;
    }

    public final void onClick(DialogInterface dialog, int button) {
        // The auth-failure flag is checked first, so it wins when both flags are set.
        if (this.args.getBoolean("EXTRA_IS_AUTH_FAILED_EXCEPTION", false)) {
            this.fragment.getActivity().finish();
        } else {
            if (this.args.getBoolean("EXTRA_IS_NO_CHANGE_EXCEPTION", false)) {
                Bundle exceptionBundle = this.args.getBundle("EXTRA_EXCEPTION_BUNDLE");
                if (exceptionBundle != null) {
                    // Turns off the last-backup checksum comparison before restarting; this edits
                    // the bundle stored inside the arguments.
                    exceptionBundle.putBoolean("backup.intent.extra.COMPARE_LAST_BACKUP_CHECKSUM", false);
                    BackupOperationManager  operationManager = new BackupOperationManager(this.fragment.getActivity());
                    operationManager.startBackupContacts(exceptionBundle);
                }
            }
        }
    }
}
