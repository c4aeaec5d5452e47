/*
 * Listener for the discovery reveal animation: at its start it shows the dark backdrop and hides
 * the white outer layer, and at its end it brings the white layer back, starts the pulse and runs
 * the fragment's discovery animation with show false and 5000.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class DiscoveryAnimatorListener extends AnimatorListenerAdapter {
    final MyNortonDiscoveryFragment fragment;

    DiscoveryAnimatorListener(MyNortonDiscoveryFragment myNortonDiscoveryFragment) {
        this.fragment = myNortonDiscoveryFragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.fragment.darkBackground.setVisibility(View.VISIBLE);
        this.fragment.whiteBackgroundOuter.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.whiteBackgroundOuter.setVisibility(View.VISIBLE);
        this.fragment.pulseAnimator.start();
        // Same call as the hide button and the back key make, but with 5000 instead of 0.
        MyNortonDiscoveryFragment.animateDiscovery(this.fragment, false, 5000);
    }
}
