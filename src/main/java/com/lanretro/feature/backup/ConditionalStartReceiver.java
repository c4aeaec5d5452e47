/*
 * Holds back a service intent until a broadcast arrives while the network is available. It then
 * unregisters itself, starts that intent and calls stopIfIdle with its request code. Broadcasts
 * received while the network is still unavailable are ignored and the receiver stays registered.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that checks the pre-condition and starts deferred intent
 * when condition precedent is fulfilled.
 */
final class ConditionalStartReceiver extends BroadcastReceiver {

    private final Intent intent;
    private final int requestCode;
    private final BackupService service;

    ConditionalStartReceiver(final BackupService service, final Intent intent, final int requestCode) {
        this.service = service;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public final void onReceive(final Context context, final Intent receivedIntent) {
        if (this.service.createPreConditionCheck().isNetworkAvailable()) {
            // Unregistering first means later broadcasts cannot start the same held intent a
            // second time.
            this.service.unregisterReceiver(this);
            this.service.startService(this.intent);
            this.service.stopIfIdle(this.requestCode);
        }
    }
}
