package com.lanretro.feature.psl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SignInDiscoveryHideListener extends AnimatorListenerAdapter {
    final MyNortonFragment$SignInDiscoveryFragment fragment;
    final boolean confirmed;

    SignInDiscoveryHideListener(MyNortonFragment$SignInDiscoveryFragment fragment, boolean confirmed) {
        this.fragment = fragment;
        this.confirmed = confirmed;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The pulse stops before the circle closes.
        this.fragment.pulseAnimator.end();
        this.fragment.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.circleView.setVisibility(View.GONE);
        // This callback can fire after state is saved.
        this.fragment.dismissAllowingStateLoss();
        if (this.confirmed && this.fragment.getActivity() != null) {
            ActionHub.startLoginOrRefresh(this.fragment.getActivity(), "#MyNorton #SignInDiscovery");
        }
    }
}
