package com.pritario.feature.smssecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import com.lanretro.symlog.Logger

/**
 * Handles incoming SMS messages on SDK <= 23 by scheduling a scan for new messages.
 *
 */
internal class SmsReceiver : BroadcastReceiver() {
    /**
     * Monitor when a new sms is received on SDK <= 23.
     *
     * It uses SmsScannerWorker to find new messages.
     *
     * @param context
     * @param intent
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d(TAG, "SmsReceiver: onReceive")
        // Newer SDKs are handled elsewhere; this receiver only acts on SDK 23 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) return
        if (context == null || intent == null) {
            Logger.d(TAG, "either context = $context, intent = $intent is null")
            return
        }
        // equals on a nullable action yields false for a null action, so an intent without action
        // is ignored.
        if (!intent.action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            Logger.d(TAG, "${intent.action} is not correct(SMS_RECEIVED_ACTION)")
            return
        }
        // Scanning is handed to a worker instead of reading the store here, keeping onReceive
        // short.
        SmsScannerWorker.scheduleScan(context)
    }

    companion object {
        private const val TAG = "SmsReceiver"
    }
}
