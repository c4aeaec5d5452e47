/*
 * Ties a broadcast receiver for package added, package removed and media mounted events to the
 * lifecycle of a FeatureListFragment. ON_CREATE builds a PackageChangeReceiver and registers it on
 * the fragment's context, and ON_DESTROY unregisters it and drops the reference. Neither callback
 * runs unless the listener has been added as an observer of the fragment's lifecycle.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

class FeatureListFragment$PackageChangeListener implements LifecycleObserver {
    final FeatureListFragment fragment;
    private BroadcastReceiver mPackageReceiver;

    FeatureListFragment$PackageChangeListener(FeatureListFragment feature_list_fragment) {
        fragment = feature_list_fragment;
        mPackageReceiver = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void addPkgChangeReceiver() {
        mPackageReceiver = new PackageChangeReceiver(this);
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // The data schemes apply to every action in the filter. Package broadcasts carry
        // package: URIs and media broadcasts carry file: URIs; neither would match without its scheme.
        intentfilter.addDataScheme("package");
        intentfilter.addDataScheme("file");
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // getContext() must be non-null here, so the fragment has to be attached when ON_CREATE is
        // dispatched.
        fragment.getContext().registerReceiver(mPackageReceiver, intentfilter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void removePkgChangeReceiver() {
        // Unregisters the instance registered in ON_CREATE; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        fragment.getContext().unregisterReceiver(mPackageReceiver);
        mPackageReceiver = null;
    }
}
