package com.lanretro.feature.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;

/**
 * Cycles the title through the permission texts, one per animation run, then fades in the last
 * text.
 */
final class ScanAnimationListener extends AnimatorListenerAdapter {

    final ScanAnimationBaseFragment fragment;

    private int frameIndex = 0;

    ScanAnimationListener(ScanAnimationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Restart the animation until the last text is reached, unless in upsell mode.
        if (frameIndex < fragment.permissions.length - 1 || fragment.isUpsellMode()) {
            animation.start();
        }
        else {
            // Display the last item in the array.
            fragment.titleText.setText(fragment.permissions[fragment.permissions.length - 1]);
            // Loads the fade-in animator resource and applies it to the final title.
            Animator fadeAnimator = AnimatorInflater.loadAnimator(
                    fragment.getActivity().getApplicationContext(), R.animator.fade_in);
            fadeAnimator.setTarget(fragment.titleText);
            fadeAnimator.start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The modulo keeps the index in range when upsell mode keeps it counting past the array
        // end.
        fragment.titleText.setText(fragment.permissions[frameIndex % fragment.permissions.length]);
        frameIndex++;
    }
}
