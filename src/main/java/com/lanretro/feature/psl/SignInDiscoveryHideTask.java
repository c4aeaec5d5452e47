package com.lanretro.feature.psl;

final class SignInDiscoveryHideTask implements Runnable {
    final MyNortonFragment$SignInDiscoveryFragment fragment;
    final boolean confirmed;
    final long delay;

    SignInDiscoveryHideTask(MyNortonFragment$SignInDiscoveryFragment fragment, boolean confirmed, long delay) {
        this.fragment = fragment;
        this.confirmed = confirmed;
        this.delay = delay;
    }

    @Override
    public final void run() {
        MyNortonFragment$SignInDiscoveryFragment.hideCircle(this.fragment, this.confirmed, this.delay);
    }
}
