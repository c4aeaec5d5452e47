package com.lanretro.feature.callblocking.callblocker.ui;

import android.app.Dialog;
import android.view.View;

/**
 * "No" of the add-to-block-list dialog: the picked numbers are dropped (written from its caller).
 */
class NoClickListener implements View.OnClickListener {
    private final CallBlockingAddPhoneNumberActivity activity;
    private final Dialog dialog;

    NoClickListener(CallBlockingAddPhoneNumberActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.getBlockListManager().clearPending();
        dialog.dismiss();
    }
}
