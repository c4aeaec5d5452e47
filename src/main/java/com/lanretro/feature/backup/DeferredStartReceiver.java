/*
 * Starts a deferred service intent on the first broadcast it receives, with no precondition check,
 * and then asks the service to stop if idle.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that starts the deferred intent when received.
 */
final class DeferredStartReceiver extends BroadcastReceiver {

    private final Intent intent;
    private final int requestCode;
    private final BackupService service;

    DeferredStartReceiver(final BackupService service, final Intent intent, final int requestCode) {
        this.service = service;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public final void onReceive(final Context context, final Intent receivedIntent) {
        // Unregistering first means later broadcasts no longer reach this receiver, so it does not
        // start the intent again.
        this.service.unregisterReceiver(this);
        this.service.startService(this.intent);
        this.service.stopIfIdle(this.requestCode);
    }
}
