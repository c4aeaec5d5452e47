package com.lanretro.feature.psl;

final class SignInDiscoveryDelayedTask implements Runnable {
    final MyNortonFragment$SignInDiscoveryFragment fragment;

    SignInDiscoveryDelayedTask(MyNortonFragment$SignInDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs after layout, when the circle can be measured for the reveal.
        MyNortonFragment$SignInDiscoveryFragment.showCircle(this.fragment, 1000);
    }
}
