package com.lanretro.feature.threatscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.PatchResultListener;

/**
 * Waits for the result of a patch the live-update runner handed to the scanner (state 5) and
 * passes it on: status 2, a component that failed to apply, is a patch failure.
 */
final class PatchResultReceiver extends BroadcastReceiver {
    private final Context context;
    private final PatchResultListener listener;

    PatchResultReceiver(Context context, PatchResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context ct, Intent intent) {
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info == null || info.getInt("threatScanner.intent.extra.state") != 5) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        if (info.getInt("threatScanner.intent.extra.param_patch_status_code") == 2) {
            listener.onPatchResult("lu.observer.status.error_apply.patch.failure");
        } else {
            listener.onPatchResult("lu.observer.status.liveupdate_complete");
        }
    }
}
