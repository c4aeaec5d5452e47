/*
 * Switches the overlay's touch handling off while the snap-back animation runs, and restores the
 * saved touchListener only from the end callback.
 */
package com.lanretro.feature.callblocking.overlay;

import android.animation.Animator;
import android.support.annotation.NonNull;

final class TouchToggleAnimationListener implements Animator.AnimatorListener {
    final Overlay overlay;

    TouchToggleAnimationListener(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
        overlay.setOnTouchListener(null);
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        overlay.setOnTouchListener(overlay.touchListener);
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }
}
