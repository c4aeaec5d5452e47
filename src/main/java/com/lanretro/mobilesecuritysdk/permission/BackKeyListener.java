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
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the release of Back is
        // consumed and other keys pass through.
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        ((PermissionRationaleActivity) this.dialog.getParentFragment().getActivity()).finishWithResult(false);
        // Finishes before dismissing, while the parent fragment is still reachable from the
        // dialog.
        dialog.dismiss();
        return true;
    }
}
