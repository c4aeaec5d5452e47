/*
 * Dialog button handler that starts the stored intent from the fragment's context and then
 * dismisses the dialog.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityDialogListener implements DialogInterface.OnClickListener {
    final FeatureListFragment fragment;
    final Intent intent;

    StartActivityDialogListener(FeatureListFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity is started before dismiss is called, so if startActivity throws, the dialog
        // stays open.
        fragment.getContext().startActivity(intent);
        dialogInterface.dismiss();
    }
}
