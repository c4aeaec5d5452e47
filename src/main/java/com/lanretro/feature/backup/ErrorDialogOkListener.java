/*
 * Shows the fragment's no-change details when the button this listener is attached to is clicked.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final ErrorDialogFragment fragment;

    ErrorDialogOkListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.showNoChangeDetails();
    }
}
