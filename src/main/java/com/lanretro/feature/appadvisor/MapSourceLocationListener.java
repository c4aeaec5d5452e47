/*
 * Moves the MapFragment's source point when a new location is reported and replays the map
 * animation from there.
 */
package com.lanretro.feature.appadvisor;

import com.lanretro.symlog.SymLogger;

final class MapSourceLocationListener implements LocationCallback {

    final MapFragment fragment;

    MapSourceLocationListener(MapFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onLocation(double lat, double lng) {
        // An exact repeat of the stored coordinates is skipped so that the running animations are
        // not restarted.
        if (fragment.sourceLatitude == lat && fragment.sourceLongitude == lng) {
            SymLogger.debug("MapFragment", "Source location has not changed");
            return;
        }
        // location changes, redraw the map...
        fragment.sourceLatitude = lat;
        fragment.sourceLongitude = lng;
        fragment.mapView.stopAnimations();
        fragment.mapView.setSource(lat, lng);
        fragment.mapView.startZoomAnimation();
    }
}
