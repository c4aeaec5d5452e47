/*
 * Lets the back key on the progress dialog finish the hosting activity.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogFragment fragment;

    ProgressDialogKeyListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            this.fragment.getActivity().finish();
            ret = true;
        }

        // Other keys return false, so the dialog handles them normally.
        return ret;
    }
}
