package com.lanretro.feature.safesearch;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the window has faded out, it is hidden (it stays attached for the next show).
 */
final class WindowHideAnimationListener implements Animation.AnimationListener {
    final AutoSearchWindow window;

    WindowHideAnimationListener(AutoSearchWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        window.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
