/*
 * Orders AvailableNetwork entries by signal level, strongest first. For levels -40 and -70,
 * compare returns -70 - (-40) = -30, so -40 sorts ahead. Any other element type throws
 * ClassCastException.
 */
package com.lanretro.feature.wifisecurity;

import java.util.Comparator;

/**
 * A comparator sort wifi entries by signal strength
 */
final class SignalStrengthComparator implements Comparator {

    final AvailableWifiListFragment fragment;

    SignalStrengthComparator(AvailableWifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        final AvailableNetwork scanResult1 = ((AvailableNetwork) object1);
        final AvailableNetwork scanResult2 = ((AvailableNetwork) object2);
        return scanResult2.getSignalLevel() - scanResult1.getSignalLevel();
    }
}
