package com.lanretro.ui.view;

/**
 * Runnable to invoke the zoom end callback.
 */
final class ZoomEndRunnable implements Runnable {

    /** Owner */
    final ZoomAnimationRunnable parent;

    /**
     * Constructor.
     * @param parent the enclosing runnable instance
     */
    ZoomEndRunnable(ZoomAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The listener is read when this runs, not when the runnable was posted.
        if (parent.mapView.animationListener != null) {
            parent.mapView.animationListener.onAnimationEnd2(0);
        }
    }
}
