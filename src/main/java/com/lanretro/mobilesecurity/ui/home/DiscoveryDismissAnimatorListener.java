/*
 * Handles the start and end of the discovery fragment's dismissal animation. At the start it stops
 * the pulse animation and hides the outer white background. At the end it removes the dark
 * background, dismisses the fragment and, only when show is true, starts the intent built by
 * createFragmentIntent.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanretro.featurelib.App;

final class DiscoveryDismissAnimatorListener extends AnimatorListenerAdapter {
    final MyNortonDiscoveryFragment fragment;
    final boolean show;

    DiscoveryDismissAnimatorListener(MyNortonDiscoveryFragment myNortonDiscoveryFragment, boolean show) {
        fragment = myNortonDiscoveryFragment;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        fragment.pulseAnimator.end();
        fragment.whiteBackgroundOuter.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        fragment.darkBackground.setVisibility(View.GONE);
        // The animation can end after the host has saved its state, and dismissAllowingStateLoss
        // does not throw in that case where plain dismiss would.
        fragment.dismissAllowingStateLoss();
        if (show) {
            fragment.startActivity(App.fromContext(fragment.getActivity().getApplicationContext()).createFragmentIntent("#MyNortonDiscovery"));
        }
    }
}
