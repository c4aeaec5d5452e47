/*
 * Advances one tick of the data-flow animation on the map: it moves the source marker's offset,
 * steps each started destination through its frames, and ends the run once every destination has
 * finished. Destinations start in a chain, each one when the one before it reaches the middle of
 * the frame count. Finishing only sets the address-box flag. The next tick sees that flag, cancels
 * the scheduled future and posts the end runnable.
 */
package com.lanretro.ui.view;

import com.lanretro.symlog.SymLogger;

/**
 * Representation of the runnable that will perform timed animations on the map.
 */
final class DataAnimationRunnable implements Runnable {

    /** Owning map instance */
    final MapView   mapView;

    /**
     * Constructor.
     * @param mapView the owning map instance
     */
    DataAnimationRunnable(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void run() {
        // Ticks that arrive before setup has finished do nothing.
        if (!mapView.ready) {
            return;
        }
        if (mapView.addressBoxVisible) {
            SymLogger.debug("MapView", "------ Animation completed ------");
            SymLogger.debug("MapView", "Canceling data flow animation thread");
            mapView.dataFlowFuture.cancel(true);
            mapView.dataFlowFuture = null;
            mapView.post(new DataEndRunnable(this));
            mapView.zoomAnimating = false;
            return;
        }
        // The offset grows linearly and stops at stepTotal; for example, stepSize 2.5 at stepCount
        // 3 gives an offset of 7.5.
        if (mapView.source.stepCount < mapView.source.stepTotal) {
            mapView.source.stepCount++;
            mapView.source.currentOffset = mapView.source.stepCount * mapView.source.stepSize;
        }
        int index = 0;
        for (MapMarker destination : mapView.destinations) {
            // Starts are chained in list order, so every destination after the first unstarted one
            // is also unstarted and is skipped.
            if (!destination.started) {
                break;
            }
            destination.frame = Math.min(destination.frame + 1, mapView.dataFlowFrameCount - 1);
            // With 20 frames, reaching frame 10 starts the next destination. The index test keeps
            // this from running past the end of the list.
            if (destination.frame >= mapView.dataFlowFrameCount / 2 && index < mapView.destinations.size() - 1) {
                mapView.destinations.get(index + 1).started = true;
            }
            // A destination's own step offset only advances once its frames have reached the last
            // index.
            if (destination.frame >= mapView.dataFlowFrameCount - 1 && destination.stepCount < destination.stepTotal) {
                destination.stepCount++;
                destination.currentOffset = destination.stepCount * destination.stepSize;
            }
            index++;
        }

        // Unstarted destinations still sit at frame 0, so they keep the animation running. An
        // empty list ends it on the first tick.
        boolean keepRunning = false;
        for (MapMarker destination : mapView.destinations) {
            if (destination.frame < mapView.dataFlowFrameCount - 1 || destination.stepCount < destination.stepTotal) {
                keepRunning = true;
                break;
            }
        }
        // The last tick does not redraw; cleanup happens on the following tick.
        if (!keepRunning) {
            mapView.addressBoxVisible = true;
        } else {
            mapView.postInvalidate();
        }
    }
}
