package com.lanretro.feature.callblocking.callblocker.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread once the picked numbers are saved (SaveThread): closes the progress
 * dialog, tells the block list that it changed and closes the add-number screen.
 */
class RefreshHandler extends Handler {
    static final int MSG_SAVED = 1;

    private final CallBlockingAddPhoneNumberActivity activity;

    RefreshHandler(CallBlockingAddPhoneNumberActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SAVED) {
            if (CallBlockingAddPhoneNumberActivity.progressDialog != null
                    && CallBlockingAddPhoneNumberActivity.progressDialog.isShowing()) {
                CallBlockingAddPhoneNumberActivity.progressDialog.dismiss();
            }
            activity.broadcastManager.sendBroadcast(new Intent(
                    "com.lanretro.mobilesecurity.intent.action.BLOCK_LIST_DATA_CHANGED"));
            activity.finish();
        }
    }
}
