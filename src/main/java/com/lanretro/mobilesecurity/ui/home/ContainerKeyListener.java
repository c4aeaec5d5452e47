/*
 * Forwards key events from a container dialog to whichever popup the fragment currently holds, so
 * the active popup decides whether a key is consumed; with no popup it returns false and the
 * dialog's default key handling runs.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ContainerKeyListener implements DialogInterface.OnKeyListener {
    final MainUIPopupHelper$ContainerDialogFragment fragment;

    ContainerKeyListener(MainUIPopupHelper$ContainerDialogFragment mainUIPopupHelper$ContainerDialogFragment) {
        this.fragment = mainUIPopupHelper$ContainerDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (this.fragment.currentPopup != null) {
            return this.fragment.currentPopup.onDialogKey(dialogInterface, keyCode, keyEvent);
        }
        return false;
    }
}
