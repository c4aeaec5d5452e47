/*
 * Registers a MoreNortonPackageReceiver for package added, package removed and media mounted
 * broadcasts on ON_CREATE, and unregisters it on ON_DESTROY, both on the owning
 * MoreNortonFragment's context. The constructor adds the listener to the fragment's lifecycle
 * itself.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

class MoreNortonFragment$PackageChangeListener implements LifecycleObserver {

    private BroadcastReceiver mPackageReceiver;
    final MoreNortonFragment fragment;

    MoreNortonFragment$PackageChangeListener(MoreNortonFragment moreNortonFragment) {
        fragment = moreNortonFragment;
        mPackageReceiver = null;
        // Because the constructor registers the listener, callers only create it; adding it to the
        // lifecycle a second time is not needed.
        moreNortonFragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void addPkgChangeReceiver() {
        mPackageReceiver = new MoreNortonPackageReceiver(this);
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        intentfilter.addDataScheme("package");
        intentfilter.addDataScheme("file");
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The fragment must be attached so that getContext() is non-null when ON_CREATE is
        // dispatched.
        fragment.getContext().registerReceiver(mPackageReceiver, intentfilter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void removePkgChangeReceiver() {
        // Releases the receiver registered in ON_CREATE, so the context no longer holds it after
        // destroy.
        fragment.getContext().unregisterReceiver(mPackageReceiver);
        mPackageReceiver = null;
    }
}
