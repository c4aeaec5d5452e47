/*
 * Handles key presses on the error dialog: the back key shows the no-change details and then
 * dismisses the dialog.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ErrorDialogKeyListener implements DialogInterface.OnKeyListener {
    final ErrorDialogFragment fragment;

    ErrorDialogKeyListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.showNoChangeDetails();
            dialog.dismiss();
        }

        // Returning true for every key means the dialog consumes all keys, so keys other than back
        // do nothing.
        return true;
    }
}
