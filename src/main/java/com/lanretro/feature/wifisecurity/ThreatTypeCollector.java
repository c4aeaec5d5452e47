/*
 * Extends ThreatResultBase, which receives the network name and BSSID, with the scan mode and a
 * list of threat types kept in call order, with duplicates kept.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

final class ThreatTypeCollector extends ThreatResultBase {
    private List<Integer> threatTypes = new ArrayList<>();
    private int scanMode;

    ThreatTypeCollector(@NonNull final String networkName, @NonNull final String bssid,
                        final int mode) {
        super(networkName, bssid);
        scanMode = mode;
    }

    void addThreatType(final int type) {
        threatTypes.add(type);
    }

    List<Integer> getThreatTypes() {
        return threatTypes;
    }

    int getScanMode() {
        return scanMode;
    }
}
