/*
 * Reacts to map view animations for a MapFragment: each start and end is logged, and the end of an
 * animation drives the next step.
 */
package com.lanretro.feature.appadvisor;

import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.MapAnimationListener;

final class MapFragmentAnimationListener implements MapAnimationListener {
    final MapFragment fragment;

    MapFragmentAnimationListener(MapFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onAnimationStart2(int type) {
        SymLogger.debug("MapFragment", "onAnimationStart() - type :" + type);
    }

    @Override
    public final void onAnimationEnd2(int type) {
        SymLogger.debug("MapFragment", "onAnimationEnd() - type :" + type);
        // When type 0 ends, the data flow animation starts; when type 1 ends, target info is
        // shown, but only once the map is ready; other types are only logged.
        if (0 == type) {
            fragment.mapView.startDataFlowAnimation();
            return;
        }
        if (1 == type) {
            if (fragment.mapReady) {
                fragment.showTargetInfo();
            }
        }
    }
}
