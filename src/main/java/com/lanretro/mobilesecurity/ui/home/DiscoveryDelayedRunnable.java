/*
 * Runnable that, when run, starts the discovery fragment's reveal animation and passes it 1000.
 */
package com.lanretro.mobilesecurity.ui.home;

final class DiscoveryDelayedRunnable implements Runnable {
    final MyNortonDiscoveryFragment fragment;

    DiscoveryDelayedRunnable(MyNortonDiscoveryFragment myNortonDiscoveryFragment) {
        this.fragment = myNortonDiscoveryFragment;
    }

    @Override
    public final void run() {
        MyNortonDiscoveryFragment.startRevealAnimation(this.fragment, 1000);
    }
}
