/*
 * Routes lifecycle events to MoreNortonFragment$PackageChangeListener. ON_CREATE calls
 * addPkgChangeReceiver and ON_DESTROY calls removePkgChangeReceiver. Every other event is ignored.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class MoreNortonFragment_PackageChangeListener_LifecycleAdapter implements GeneratedAdapter {

    final MoreNortonFragment$PackageChangeListener listener;

    MoreNortonFragment_PackageChangeListener_LifecycleAdapter(MoreNortonFragment$PackageChangeListener packagechangelistener) {
        listener = packagechangelistener;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleowner, Lifecycle.Event lifecycle_event, boolean flag, MethodCallsLogger methodcallslogger) {
        int i;
        if (methodcallslogger != null) {
            i = 1;
        } else {
            i = 0;
        }
        // The flag marks the pass for ON_ANY handlers; none exist here, so that pass returns at
        // once.
        if (flag) {
            return;
        }
        if (lifecycle_event == Lifecycle.Event.ON_CREATE) {
            // A present logger must approve the method name first, which keeps one event from
            // calling it twice.
            if (i == 0 || methodcallslogger.approveCall("addPkgChangeReceiver", 1)) {
                listener.addPkgChangeReceiver();
            }
            return;
        }
        if (lifecycle_event == Lifecycle.Event.ON_DESTROY) {
            if (i == 0 || methodcallslogger.approveCall("removePkgChangeReceiver", 1)) {
                listener.removePkgChangeReceiver();
            }
            return;
        }
    }
}
