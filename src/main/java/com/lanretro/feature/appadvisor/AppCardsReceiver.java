/*
 * Relays scanner broadcasts to the fragment's handleScannerIntent. The fragment's threatReceiver
 * field is checked on every delivery, so setting that field to null stops the relay from the next
 * broadcast on.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards received broadcasts to the fragment while its receiver is set.
 */
final class AppCardsReceiver extends BroadcastReceiver {
    final AppCardsFragment fragment;

    AppCardsReceiver(AppCardsFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onReceive(Context parent, Intent intent) {
        if (fragment.threatReceiver == null) {
            return;
        }

        fragment.handleScannerIntent(intent);
    }
}
