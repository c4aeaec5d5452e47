/*
 * Handles two map events for the fragment. A marker tap shows an anchored popup at the tap point
 * with the marker's name and icon. A clear event asks for location permissions, or shows the
 * location dialog when all of them are already held.
 */
package com.lanretro.feature.appadvisor;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.AnchoredPopup;
import com.lanretro.ui.view.MapEventListener;
import com.lanretro.util.LocationFinder;

final class MapTapListener implements MapEventListener {
    final MapFragment fragment;

    MapTapListener(MapFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onMarkerTapped(float screenX, float screenY,
            String locationName, int iconId) {
        StringBuilder sb = new StringBuilder();
        sb.append("Tapped destination at (").append(screenX).append(", ").
                append(screenY).append("), Tag: ").append(locationName).append(
                ", icon: ").append(iconId);
        Drawable icon = null;
        // An icon id of 0 means no icon, and the popup is then shown with a null drawable.
        if (iconId != 0) {
            icon = ContextCompat.getDrawable(fragment.getActivity(), iconId);
        }
        // The popup is created once, on the first tap, and reused for later taps.
        if (fragment.overlay == null) {
            fragment.overlay =
                    new AnchoredPopup(fragment.getActivity());
        }
        fragment.overlay.showAt(fragment.mapView, 15, icon,
                locationName, (int) screenX, (int) screenY);
    }

    @Override
    public final void onClear() {
        SymLogger.debug("MapFragment", "onMapClickLocationPermission");

        if (!fragment.permissionHelper.hasAllPermissions(fragment.getContext(),
                LocationFinder.LOCATION_PERMISSIONS)) {
            // Request code 1 identifies this request in the fragment's permission result callback.
            fragment.requestPermissions(LocationFinder.LOCATION_PERMISSIONS, 1);
            return;
        }
        fragment.showLocationDialog();
    }
}
