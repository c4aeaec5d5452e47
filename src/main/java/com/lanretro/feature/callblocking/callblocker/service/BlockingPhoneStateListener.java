package com.lanretro.feature.callblocking.callblocker.service;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanretro.feature.callblocking.CallBlockingFactory;

/**
 * The earlier generation's call-state watcher (written from CallBlockerFeature): each call state
 * goes, as the phone state broadcast would carry it, to the registered generation's
 * CallBlockingPhoneStateListener, which ends and records calls from blocked numbers.
 */
public class BlockingPhoneStateListener extends PhoneStateListener {
    private final Context context;

    public BlockingPhoneStateListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        String extraState;
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                extraState = TelephonyManager.EXTRA_STATE_RINGING;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                extraState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                break;
            default:
                extraState = TelephonyManager.EXTRA_STATE_IDLE;
                break;
        }
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, extraState);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, incomingNumber);
        CallBlockingFactory.getInstance().getCallBlockingFeature(context)
                .getCallBlockingPhoneStateListener().onPhoneStateChanged(intent);
    }
}
