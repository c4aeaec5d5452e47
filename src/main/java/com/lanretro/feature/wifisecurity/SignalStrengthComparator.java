/*
 * Orders scan results from the strongest signal level to the weakest.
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
        final WifiScanResult2 scanResult1 = ((WifiScanResult2) object1);
        final WifiScanResult2 scanResult2 = ((WifiScanResult2) object2);
        // Subtracts the first level from the second. For levels -40 and -70 this gives -70 - (-40)
        // = -30, so the -40 network sorts first.
        return scanResult2.getSignalLevel() - scanResult1.getSignalLevel();
    }
}
