/*
 * Drives the zoom-in that comes before the data flow. The first tick resets all animation state on
 * the map and recomputes coordinates. Each later tick advances one zoom frame, with the cubic or
 * linear step picked by zoomType, and requests a redraw. When the frames run out, the zoom limit
 * is reached or the increment is effectively zero, it marks data flow active, cancels its
 * scheduled future and posts the end runnable. The dataFlowActive flag makes that hand-off happen
 * only once.
 */
package com.lanretro.ui.view;

import com.lanretro.symlog.SymLogger;

import java.util.concurrent.ScheduledFuture;

/**
 * The zoom animation runnable.
 */
final class ZoomAnimationRunnable implements Runnable {

    /** Owning map instance */
    final MapView   mapView;
    /** The reset flag */
    private boolean resetPending;

    /**
     * Constructor.
     * @param mapView the owning map instance
     */
    ZoomAnimationRunnable(MapView mapView) {
        this.mapView = mapView;
        // The reset is never re-armed, so each zoom run needs a new instance.
        resetPending = true;
    }

    @Override
    public final void run() {
        if (!mapView.ready) {
            return;
        }
        // This puts fade, zoom, frames, the source and every destination back to their initial
        // values, so a replay starts like the first run. The source must be non-null here.
        if (resetPending) {
            SymLogger.debug("MapView", "Resetting map for animation before zoom");
            mapView.staticMapPaint.setAlpha(0xff);
            mapView.fullMapPaint.setAlpha(0xff);
            mapView.fadeStarted = false;
            mapView.currentZoomScale = mapView.scaleRatio;
            mapView.zoomFrameIndex = 0;
            mapView.dataFlowActive = false;
            mapView.addressBoxVisible = false;
            mapView.source.stepCount = 0;
            mapView.source.currentOffset = 0.0f;
            for (MapMarker destination : mapView.destinations) {
                destination.started = false;
                destination.frame = 0;
                destination.stepCount = 0;
                destination.currentOffset = 0f;
            }
            MapView.calculateCoordinates(mapView);
            MapView.calculatePivotAndZoomLimit(mapView);
            // -1 marks no selected point.
            mapView.selectedX = -1;
            mapView.selectedY = -1;
            resetPending = false;
        }
        // The third test amounts to the per-frame increment being below 0.000001; it stops a zoom
        // that would make no progress.
        if (mapView.zoomFrameIndex >= mapView.zoomFrameCount ||
                mapView.currentZoomScale >= mapView.zoomScaleLimit ||
                mapView.currentZoomScale + mapView.zoomScaleIncrement - mapView.currentZoomScale < 0.000001) {
            if (!mapView.dataFlowActive) {
                SymLogger.debug("MapView", "Zoom is complete");
                mapView.dataFlowActive = true;
                SymLogger.debug("MapView", "Canceling zoom animation thread");
                // The field is cleared before cancel(true), which may interrupt the tick that is
                // running.
                ScheduledFuture<?> zoom = mapView.zoomFuture;
                mapView.zoomFuture = null;
                if (zoom != null) {
                    zoom.cancel(true);
                }
                mapView.post(new ZoomEndRunnable(this));
            }
        } else {
            mapView.zoomFrameIndex++;
            // Any other zoomType only advances the frame index, until the frame count is reached.
            if (mapView.zoomType == 1) {
                MapView.updateCubicZoomFrame(mapView);
            } else if (mapView.zoomType == 0) {
                MapView.updateLinearZoomFrame(mapView);
            }
            mapView.postInvalidate();
        }
    }
}
