/*
 * Handles the rationale dialog's positive button: tells the parent PermissionRationaleFragment the
 * rationale was accepted via onRationaleResult(true), which may start the permission request, then
 * dismisses the dialog.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final PermissionRationaleFragment$PermissionRationaleDialog dialog;

    PositiveClickListener(PermissionRationaleFragment$PermissionRationaleDialog permissionRationaleFragment$PermissionRationaleDialog) {
        this.dialog = permissionRationaleFragment$PermissionRationaleDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((PermissionRationaleFragment) this.dialog.getParentFragment()).onRationaleResult(true);
        dialog.dismiss();
    }
}
