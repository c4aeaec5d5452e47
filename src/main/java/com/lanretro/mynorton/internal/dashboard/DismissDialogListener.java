/*
 * Handles a dialog button by dismissing that dialog whatever the button index, so it has the same
 * effect as CloseDialogListener.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final FeatureListFragment fragment;

    DismissDialogListener(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
