/*
 * On confirm, passes the ids selected in the delete dialog to BackupOperationManager to start
 * deleting those contact backups.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

final class DeleteDialogConfirmListener implements DialogInterface.OnClickListener {
    final DeleteDialogFragment fragment;

    DeleteDialogConfirmListener(DeleteDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Requires fragment arguments holding EXTRA_SELECTED_IDS; the list is repacked under
        // "backup.intent.extra.DELETE_SERVICE_ITEM_LIST" in a fresh Bundle.
        Bundle arguments = this.fragment.getArguments();
        ArrayList selectedIds =
            (ArrayList) arguments.getSerializable("EXTRA_SELECTED_IDS");
        BackupOperationManager operationManager =
            new BackupOperationManager(this.fragment.getContext());
        Bundle args = new Bundle();
        args.putSerializable(
            "backup.intent.extra.DELETE_SERVICE_ITEM_LIST", selectedIds);
        operationManager.startDeleteContactBackup(args);
    }
}
