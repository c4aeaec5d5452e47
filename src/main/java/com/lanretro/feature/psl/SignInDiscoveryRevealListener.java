package com.lanretro.feature.psl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SignInDiscoveryRevealListener extends AnimatorListenerAdapter {
    final MyNortonFragment$SignInDiscoveryFragment fragment;

    SignInDiscoveryRevealListener(MyNortonFragment$SignInDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The circle shows while it is revealed; the content stays hidden until the reveal ends.
        this.fragment.circleView.setVisibility(View.VISIBLE);
        this.fragment.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.contentView.setVisibility(View.VISIBLE);
        this.fragment.pulseAnimator.start();
        // When the reveal ends the pulse starts and a hide is scheduled 5000 ms later.
        MyNortonFragment$SignInDiscoveryFragment.postHideCircle(this.fragment, false, 5000);
    }
}
