package com.lanretro.feature.callblocking.callblocker.ui;

import android.content.DialogInterface;

/**
 * Cancelling the add-number screen's progress dialog drops the picked numbers that are not saved
 * yet (written from its caller).
 */
class CancelListener implements DialogInterface.OnCancelListener {
    private final CallBlockingAddPhoneNumberActivity activity;

    CancelListener(CallBlockingAddPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.getBlockListManager().clearPending();
    }
}
