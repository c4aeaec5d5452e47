/*
 * Reports a cancel press to the dialog fragment's listener as action 1, always with the
 * remove-from-contacts flag false; it throws NullPointerException if no listener was set.
 */
package com.lanretro.feature.callblocking.addphonenumber.dialog;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    final AddToBlockListDialogFragment fragment;

    NegativeClickListener(AddToBlockListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 1: negative action
        fragment.listener.onDialogAction(1,false);
    }
}
