package com.lanretro.ui.view;

/**
 * Runnable to invoke the data animation end callback.
 */
final class DataEndRunnable implements Runnable {

    /** Owner */
    final DataAnimationRunnable parent;

    /**
     * Constructor.
     * @param parent the enclosing runnable instance
     */
    DataEndRunnable(DataAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.mapView.animationListener != null) {
            // Type 1 marks the end of the data-flow animation.
            parent.mapView.animationListener.onAnimationEnd2(1);
        }
    }
}
