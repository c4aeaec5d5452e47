/*
 * Lets a lifecycle owner receive values each time a store broadcasts its action. observe hands the
 * current value to the listener at once and then registers a LicenseChangeReceiver, built with
 * that listener, for the action. stopObserving or the owner's ON_DESTROY unregisters the receiver,
 * after which observe can register again.
 */
package com.lanretro.mynorton.internal.models;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ObservableObject<T> implements LifecycleObserver {

    private final Context context;
    final String action;
    final ValueSupplier<T> provider;
    private BroadcastReceiver receiver;

    ObservableObject(Context context, String action, ValueSupplier<T> stateSupplier) {
        this.context = context;
        this.action = action;
        this.provider = stateSupplier;
    }

    public final void observe(LifecycleOwner owner, ValueListener<T> onChange) {
        // One instance serves only one listener at a time; a second observe while registered is
        // ignored, and its listener receives nothing.
        if (receiver != null) {
            return;
        }

        // Registering as a lifecycle observer makes onDestroy run on ON_DESTROY, so the receiver
        // is dropped along with the owner.
        owner.getLifecycle().addObserver(this);

        this.receiver = new LicenseChangeReceiver(this, onChange);

        // deliver the current value right away
        onChange.accept(provider.get());

        // The first value is delivered on the calling thread before registration, so the listener
        // never waits for a broadcast to get a value.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public final void stopObserving(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        unregister();
    }

    private void unregister() {
        // The null check makes repeated calls harmless, for example stopObserving followed by
        // ON_DESTROY, and clearing the field lets observe register again.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unregister();
    }
}
