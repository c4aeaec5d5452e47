package com.lanretro.mobilesecurity.liveupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves the progress dialog's bar while live update runs (state 1) and ends the dialog with the
 * result once it is over.
 */
final class DialogStatusReceiver extends BroadcastReceiver {
    final LiveUpdateProgressDialog dialog;

    DialogStatusReceiver(LiveUpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
        if (state == 1) {
            dialog.updateProgress(intent.getIntExtra("intent.extra.liveupdate.progress", 0));
        } else {
            String status = intent.getStringExtra("intent.extra.liveupdate.result_status");
            dialog.finishWithStatus(state, status != null ? status : "");
        }
    }
}
