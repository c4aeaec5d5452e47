/*
 * Waits for a threat scanner state change whose state extra equals 2, records that moment as the
 * first-scan time and starts the post-scan timer. It then unregisters, so it acts only once.
 */
package com.lanretro.mobilesecurity.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class ThreatScanReceiver extends BroadcastReceiver {

    final FeedbackStateMachine stateMachine;

    ThreatScanReceiver(FeedbackStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (extras.getInt("threatScanner.intent.extra.state") ==  2) {
            // This key must match the value of POST_FIRST_SCAN_TIME_MILLIS in the state machine,
            // which both the timer and the expiry check read.
            stateMachine.prefs.edit().putLong("post_first_scan_time_millis",
                    System.currentTimeMillis()).apply();
            stateMachine.schedulePostScanFeedback();
            stateMachine.unregisterThreatScannerReceiver();
        }
    }

}
