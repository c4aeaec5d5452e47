/*
 * Turns broadcasts into ValueListener calls: when an intent's action equals the observable's
 * action, it reads a fresh value from the observable's provider and passes it on.
 */
package com.lanretro.mynorton.internal.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LicenseChangeReceiver extends BroadcastReceiver {
    final ObservableObject observable;
    final ValueListener listener;

    LicenseChangeReceiver(ObservableObject observable, ValueListener listener) {
        this.observable = observable;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context nag, Intent intent) {
        final String action = intent.getAction();
        // A null or different intent action compares unequal and is ignored.
        if (observable.action.equals(action)) {
            listener.accept(observable.provider.get());
        }
    }
}
