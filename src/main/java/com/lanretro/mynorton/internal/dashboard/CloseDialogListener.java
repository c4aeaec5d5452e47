/*
 * Handles a dialog button by dismissing the dialog, whatever button index is passed, and does
 * nothing else.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final FeatureListFragment fragment;

    CloseDialogListener(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog interface passed in is the one dismissed, so the stored fragment plays no
        // part in the result.
        dialogInterface.dismiss();
    }
}
