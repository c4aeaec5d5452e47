/*
 * Lets the Back key close the permission rationale dialog: releasing Back reports a denied result
 * to the hosting PermissionRationaleActivity, reached through the dialog's parent fragment, and
 * then dismisses the dialog.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final PermissionRationaleFragment$PermissionRationaleDialog dialog;

    BackKeyListener(PermissionRationaleFragment$PermissionRationaleDialog permissionRationaleFragment$PermissionRationaleDialog) {
        this.dialog = permissionRationaleFragment$PermissionRationaleDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the release of Back is consumed; other keys pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        ((PermissionRationaleActivity) this.dialog.getParentFragment().getActivity()).finishWithResult(false);
        dialog.dismiss();
        // Returning true consumes the release, so the dialog does not also run its own Back
        // handling.
        return true;
    }
}
