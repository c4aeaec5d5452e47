/*
 * Listens to the animation started by Overlay.dismissWithAnimation. On start it removes the
 * overlay's touch listener so no gesture can interfere. On end it removes the view from the window
 * and clears animator, dismissed and visible. On cancel it clears the same state without removing
 * the view; dismissNow has already removed it before cancelling.
 */
package com.lanretro.feature.callblocking.overlay;

import android.animation.Animator;
import android.support.annotation.NonNull;

final class DismissAnimationListener implements Animator.AnimatorListener {
    final Overlay overlay;
    final boolean swipeDismiss;

    DismissAnimationListener(Overlay overlay, boolean swipeDismiss) {
        this.overlay = overlay;
        this.swipeDismiss = swipeDismiss;
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
        overlay.setOnTouchListener(null);
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        overlay.removeFromWindow();
        if (swipeDismiss) {
            // A swipe dismissal leaves the view shifted sideways, so X is set back to 0 in case
            // the overlay is shown again.
            overlay.setX(0);
        }
        overlay.animator.setListener(null);
        overlay.animator = null;
        // Resetting dismissed to false lets a later show and dismiss cycle pass the guard in
        // dismissWithAnimation.
        overlay.dismissed = false;
        overlay.visible = false;
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
        if (swipeDismiss) {
            overlay.setX(0);
        }
        overlay.animator.setListener(null);
        overlay.animator = null;
        overlay.dismissed = false;
        overlay.visible = false;
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }
}
