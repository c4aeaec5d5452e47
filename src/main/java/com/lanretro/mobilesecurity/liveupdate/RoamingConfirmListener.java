package com.lanretro.mobilesecurity.liveupdate;

import android.content.DialogInterface;

/**
 * The user accepts updating while roaming: the update starts.
 */
final class RoamingConfirmListener implements DialogInterface.OnClickListener {
    final LiveUpdateProgressDialog dialog;

    RoamingConfirmListener(LiveUpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface warning, int which) {
        warning.dismiss();
        dialog.setUpLayout();
    }
}
