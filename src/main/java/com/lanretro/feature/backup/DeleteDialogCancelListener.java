/*
 * Handles the cancel button of the delete dialog by taking no action of its own.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;

final class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    final DeleteDialogFragment fragment;

    DeleteDialogCancelListener(DeleteDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
