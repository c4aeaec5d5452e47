package com.lanretro.feature.safesearch;

import android.view.animation.Animation;

/**
 * Once the window has appeared, its taps are handled (the close button and the window itself).
 */
final class WindowShowAnimationListener implements Animation.AnimationListener {
    final AutoSearchWindow window;

    WindowShowAnimationListener(AutoSearchWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        window.rootView.setOnClickListener(window);
        window.closeButton.setOnClickListener(window);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
