/*
 * Holds a fragment, a show flag and a delay so a later run calls the static startHideAnimation
 * with exactly those values; nothing happens until run is invoked, and each run repeats the same
 * call.
 */
package com.lanretro.mobilesecurity.ui.home;

final class DiscoveryVisibilityRunnable implements Runnable {
    final boolean show;
    final long delayMillis;
    final MyNortonDiscoveryFragment fragment;

    DiscoveryVisibilityRunnable(MyNortonDiscoveryFragment myNortonDiscoveryFragment, boolean show, long delayMillis) {
        this.fragment = myNortonDiscoveryFragment;
        this.show = show;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        MyNortonDiscoveryFragment.startHideAnimation(this.fragment, this.show, this.delayMillis);
    }
}
