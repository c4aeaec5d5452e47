/*
 * Routes lifecycle events to FeatureListFragment$PackageChangeListener. ON_CREATE calls
 * addPkgChangeReceiver and ON_DESTROY calls removePkgChangeReceiver. Every other event is ignored.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class FeatureListFragment_PackageChangeListener_LifecycleAdapter implements GeneratedAdapter {

    final FeatureListFragment$PackageChangeListener listener;

    FeatureListFragment_PackageChangeListener_LifecycleAdapter(FeatureListFragment$PackageChangeListener feature_list_fragment_packagechangelistener) {
        listener = feature_list_fragment_packagechangelistener;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleowner, Lifecycle.Event lifecycle_event, boolean flag, MethodCallsLogger methodcallslogger) {
        int i;
        if (methodcallslogger != null) {
            i = 1;
        } else {
            i = 0;
        }
        // The flag marks the pass for ON_ANY handlers; this listener has none, so that pass does
        // nothing.
        if (flag) {
            return;
        }
        if (lifecycle_event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, each method runs only if the logger approves its name for
            // this event, so a method is not called twice for one event; without a logger it
            // always runs.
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
