/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed.
 */
package com.lanretro.feature.callblocking;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CallBlockingAddPhoneNumberActivity activity;

    DismissDialogListener(CallBlockingAddPhoneNumberActivity activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
