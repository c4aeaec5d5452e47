package com.lanretro.feature.psl;

import android.view.View;

final class SignInDiscoveryCancelClickListener implements View.OnClickListener {
    final MyNortonFragment$SignInDiscoveryFragment fragment;

    SignInDiscoveryCancelClickListener(MyNortonFragment$SignInDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A tap outside the pulse hides the circle at once without signing in.
        MyNortonFragment$SignInDiscoveryFragment.postHideCircle(this.fragment, false, 0);
    }
}
