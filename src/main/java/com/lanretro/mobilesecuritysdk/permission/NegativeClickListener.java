/*
 * Handles the rationale dialog's negative button by dismissing the dialog and then finishing the
 * hosting PermissionRationaleActivity, found through the dialog's parent fragment, with a
 * cancelled result.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final PermissionRationaleFragment$PermissionRationaleDialog dialog;

    NegativeClickListener(PermissionRationaleFragment$PermissionRationaleDialog permissionRationaleFragment$PermissionRationaleDialog) {
        this.dialog = permissionRationaleFragment$PermissionRationaleDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        ((PermissionRationaleActivity) this.dialog.getParentFragment().getActivity()).finishWithResult(false);
    }
}
