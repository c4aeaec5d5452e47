package com.lanretro.feature.callblocking.callblocker.ui;

import android.content.DialogInterface;

/**
 * OK of the "SMS can't be blocked on this Android version" notice (written from its caller).
 */
class OkClickListener implements DialogInterface.OnClickListener {
    private final CallBlockingAddPhoneNumberActivity activity;

    OkClickListener(CallBlockingAddPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
