/*
 * Forwards lifecycle events to an ObservableObject: only ON_DESTROY outside the on-any pass
 * triggers onDestroy. When a MethodCallsLogger is supplied, the call happens only if its
 * approveCall allows it.
 */
package com.lanretro.mynorton.internal.models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ObservableObject_LifecycleAdapter implements GeneratedAdapter {
    final ObservableObject observer;

    ObservableObject_LifecycleAdapter(ObservableObject observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                              MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The on-any pass does nothing because ObservableObject has no ON_ANY handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                observer.onDestroy();
            }
            return;
        }
    }
}
