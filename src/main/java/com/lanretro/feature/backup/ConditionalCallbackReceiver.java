/*
 * Broadcast receiver that calls release on the given ContactFileBackup for each broadcast it
 * receives, but only if it was constructed with changedState true; otherwise every broadcast is
 * ignored. It never unregisters itself.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that releases the contact backup when it was created enabled.
 */
final class ConditionalCallbackReceiver extends BroadcastReceiver {

    private final ContactFileBackup callback;
    private final boolean enabled;
    private final BackupService service;

    ConditionalCallbackReceiver(final BackupService service,
            final boolean changedState, final ContactFileBackup callback) {
        this.service = service;
        this.enabled = changedState;
        this.callback = callback;
    }

    @Override
    public final void onReceive(final Context context, final Intent receivedIntent) {
        if (this.enabled) {
            this.callback.release();
        }
    }
}
