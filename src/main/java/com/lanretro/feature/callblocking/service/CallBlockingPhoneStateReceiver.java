/*
 * Receives phone-state broadcasts and passes them to the call blocking feature's phone state
 * listener. It forwards an intent only when the SDK level reported by the factory is below API 28,
 * the feature object has been created, and the call blocking license status is 0; each failed
 * check logs and returns, so nothing else runs.
 */
package com.lanretro.feature.callblocking.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.symlog.SymLogger;

public class CallBlockingPhoneStateReceiver extends BroadcastReceiver {
    private static final String TAG = "CbPhoneStateReceiver";

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= Build.VERSION_CODES.P) {
            SymLogger.debug(TAG, "");
            return;
        }

        if (!CallBlockingFactory.getInstance().getCallBlockingFeature(context.getApplicationContext()).isCreated()) {
            SymLogger.debug(TAG, "Callblocking Feature is not created.");
            return;
        }

        // Any license status other than 0 drops the broadcast.
        boolean isCallBlockingEnabled = CallBlockingFactory.getInstance().getCallBlockingLicenseStatus(context) == 0;
        if (!isCallBlockingEnabled) {
            SymLogger.debug(TAG, "Callblocking is not enabled.");
            return;
        }

        CallBlockingFactory.getInstance().getCallBlockingFeature(context.getApplicationContext()).getCallBlockingPhoneStateListener()
                .onPhoneStateChanged(intent);
    }
}
