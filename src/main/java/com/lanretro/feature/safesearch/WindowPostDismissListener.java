package com.lanretro.feature.safesearch;

import android.view.animation.Animation;

/**
 * Once the dismiss animation is over, the window is removed from the screen.
 */
final class WindowPostDismissListener implements Animation.AnimationListener {
    final AutoSearchWindow window;

    WindowPostDismissListener(AutoSearchWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        window.removeFromWindow();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
