package com.lanretro.mobilesecurity.liveupdate;

import android.content.DialogInterface;

/**
 * The user declines updating while roaming: nothing starts and the dialog closes.
 */
final class RoamingDeclineListener implements DialogInterface.OnClickListener {
    final LiveUpdateProgressDialog dialog;

    RoamingDeclineListener(LiveUpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface warning, int which) {
        warning.dismiss();
        dialog.finish();
    }
}
