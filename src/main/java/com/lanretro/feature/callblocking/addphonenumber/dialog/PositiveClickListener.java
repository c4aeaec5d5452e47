/*
 * Reports a block press to the dialog fragment's listener as action 0, passing whether the
 * remove-from-contacts checkbox is checked; the fragment's listener must already be set.
 */
package com.lanretro.feature.callblocking.addphonenumber.dialog;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {

    final AddToBlockListDialogFragment fragment;

    PositiveClickListener(AddToBlockListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0: positive action
        fragment.listener.onDialogAction(0,fragment.contactCheckBox.isChecked());
    }
}
