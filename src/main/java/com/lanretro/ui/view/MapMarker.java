package com.lanretro.ui.view;

import android.graphics.Bitmap;

/**
 * Data class to hold information about a marker to be displayed on the map.
 */
final class MapMarker {

    /** Display info about this location */
    String      title;
    /** Location */
    double      latitude;
    /** Location */
    double      longitude;
    /** Marker offset to the left */
    float       offsetX;
    /** Marker offset to the top */
    float       offsetY;
    /** Animation array of x/y data */
    float[][]   pathPoints;
    /** Marker bitmap */
    Bitmap      bitmap;
    /** Current animation frame number */
    int         frame;
    /** Start flag used to control entering animation loop */
    boolean     started;
    /** X position on the unzoomed map */
    float       mapX;
    /** Y position on the unzoomed map */
    float       mapY;
    /** X-axis scale */
    float       scaleX;
    /** Y-axis scale */
    float       scaleY;
    /** Current animation step count */
    int         stepCount;
    /** Animation step size */
    float       stepSize;
    /** Final animation count */
    int         stepTotal;
    /** Current offset */
    float       currentOffset;
    /** Resource ID used to create the marker bitmap */
    int         iconRes;
    /** Whether the marker is visible on the map */
    boolean     visible;
    /** Owning map instance */
    final MapView   mapView;

    /**
     * Constructor.
     * @param mapView the owning map instance
     * @param latitude location latitude
     * @param longitude location longitude
     */
    MapMarker(MapView mapView, double latitude, double longitude) {
        // Creates a marker with no title, hidden, with icon resource 0.
        this(mapView, latitude, longitude, null, false);
    }

    /**
     * Private constructor; the title and visibility passed in are ignored.
     * @param mapView the owning map instance
     * @param latitude location latitude
     * @param longitude location longitude
     * @param title ignored
     * @param visible ignored
     */
    private MapMarker(MapView mapView, double latitude, double longitude, String title, boolean visible) {
        // Passes null and false instead of title and visible, so both arguments are dropped.
        this(mapView, latitude, longitude, null, false, 0);
    }

    /**
     * Designated constructor.
     * @param mapView the owning map instance
     * @param latitude location latitude
     * @param longitude location longitude
     * @param title display info about this location
     * @param visible whether the marker will be visible
     * @param iconRes resource ID to map to a marker bitmap
     */
    MapMarker(MapView mapView, double latitude, double longitude, String title, boolean visible, int iconRes) {
        this.mapView = mapView;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.visible = visible;
        this.iconRes = iconRes;
    }
}
