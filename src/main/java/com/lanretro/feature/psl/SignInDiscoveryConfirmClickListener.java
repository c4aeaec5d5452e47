package com.lanretro.feature.psl;

import android.view.View;

final class SignInDiscoveryConfirmClickListener implements View.OnClickListener {
    final MyNortonFragment$SignInDiscoveryFragment fragment;

    SignInDiscoveryConfirmClickListener(MyNortonFragment$SignInDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the pulse hides the circle at once and then starts the sign-in.
        MyNortonFragment$SignInDiscoveryFragment.postHideCircle(this.fragment, true, 0);
    }
}
