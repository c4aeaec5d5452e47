/*
 * Finishes map initialisation once the view size is known. It loads the map bitmap and derives the
 * scale that fits it to the view width. It then loads the full static map, decodes the marker and
 * overlay bitmaps, and computes marker coordinates and zoom limits. Last, it sets the view's ready
 * flag and requests a redraw. The animation runnables check that flag before doing any work, so it
 * is set only after every field they read has been filled in. If either map bitmap is missing, it
 * logs and returns early, leaving ready unset.
 */
package com.lanretro.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.lanretro.symlog.SymLogger;

/**
 * Setup runnable containing code that is done once the map size has been measured.
 */
final class MapSetupRunnable implements Runnable {

    /** Owning map instance */
    final MapView   mapView;
    /** The calculated final width of the map */
    final int       width;
    /** The calculated height of the map */
    final int       height;

    /**
     * Constructor.
     * @param mapView the owning map instance
     * @param width the calculated final width of the map
     * @param height the calculated height of the map
     */
    MapSetupRunnable(MapView mapView, int width, int height) {
        this.mapView = mapView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // loadMap is expected to fill staticMapBitmap, which is checked right after.
        MapView.loadMap(mapView, width, height);
        if (mapView.staticMapBitmap == null) {
            SymLogger.error("MapView", "Map is not set");
            return;
        }
        float scaledWidth = mapView.staticMapBitmap.getWidth();
        float scaledHeight = mapView.staticMapBitmap.getHeight();
        SymLogger.debug("MapView", "Original. Width: " + scaledWidth + ", " +
                "Height: " + scaledHeight);
        // For example, a 540x300 bitmap in a 1080-wide view gives a ratio of 2.0 and a map height
        // of 600. Zoom starts from this fit scale, and the zoom runnable resets to it too.
        mapView.scaleRatio = (float) width / scaledWidth;
        mapView.mapWidth = width;
        mapView.mapHeight = (int) (scaledHeight * mapView.scaleRatio);
        mapView.currentZoomScale = mapView.scaleRatio;
        MapView.loadStaticMap(mapView, width, height);
        if (mapView.staticMapFullBitmap == null) {
            SymLogger.error("MapView", "Static Map is not set");
            return;
        }
        if (mapView.solidStaticMap) {
            // eraseColor needs a mutable bitmap, hence the mutable copy. The copy keeps the same
            // size, so the fullMapScale computed below still holds.
            mapView.staticMapFullBitmap = mapView.staticMapFullBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mapView.staticMapFullBitmap.eraseColor(mapView.solidStaticMapColor);
            SymLogger.debug("MapView", "Map color erased to 0xffdddddd");
        }
        scaledWidth = mapView.staticMapFullBitmap.getWidth();
        // This scale is kept apart from scaleRatio; a 2160-wide full map in a 1080-wide view gives
        // 0.5.
        mapView.fullMapScale = ((float) width) / scaledWidth;
        SymLogger.debug("MapView", "Scaled. Width: " + mapView.mapWidth + ", " +
                "Height: " + mapView.mapHeight + ", " +
                "Ratio: " + mapView.scaleRatio);

        // Initialize markers
        for (MapMarker marker : mapView.destinations) {
            marker.bitmap = BitmapFactory.decodeResource(mapView.getResources(), marker.iconRes);
        }
        mapView.secureDestinationBitmap = BitmapFactory.decodeResource(mapView.getResources(), mapView.secureDestinationRes);
        mapView.addressBoxDefaultBitmap = BitmapFactory.decodeResource(mapView.getResources(), mapView.addressBoxDefaultRes);
        mapView.permissionBitmap = BitmapFactory.decodeResource(mapView.getResources(), mapView.locationPermissionRes);

        // Coordinates need a source and at least one destination; when either is missing the step
        // is skipped, but ready is still set.
        if (mapView.source != null && !mapView.destinations.isEmpty()) {
            MapView.calculateCoordinates(mapView);
            MapView.calculatePivotAndZoomLimit(mapView);
        }
        mapView.ready = true;
        mapView.postInvalidate();
    }
}
