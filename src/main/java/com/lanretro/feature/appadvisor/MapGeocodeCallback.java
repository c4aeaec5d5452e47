/*
 * Receives geocoder results for one app entry and updates the MapFragment's destination tag at the
 * entry's coordinates. The tag gets the given icon and a description built from the highlight
 * flag, the behavior and the formatted addresses.
 */
package com.lanretro.feature.appadvisor;

import android.location.Address;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.List;

final class MapGeocodeCallback implements GeocodeCallback {
    final MapFragment fragment;
    final AppEntry presenter;
    final boolean highlight;
    final PartnerService$GreywareBehavior$Behavior behavior;
    final int iconRes;

    MapGeocodeCallback(MapFragment owner,
            AppEntry appEntry, boolean network,
            PartnerService$GreywareBehavior$Behavior behav,
            int icon) {
        fragment = owner;
        presenter = appEntry;
        highlight = network;
        behavior = behav;
        iconRes = icon;
    }

    @Override
    public final void onAddressesFound(List<Address> addresses) {
        // Results can arrive after the fragment is detached; in that case the map is left
        // untouched.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.mapView.updateDestinationTag(presenter.latitude, presenter.longitude,
                fragment.buildDescription(highlight, behavior, presenter,
                        fragment.geocoder.formatAddress(addresses)),
                iconRes);
    }
}
