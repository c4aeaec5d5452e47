package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.accesspoint.AccessPointComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Reputation of the connected access point: its rating and encryption as the engine reported
 * them, the threats it named and the threat ids derived from them.
 */
final class AccessPointScanResult extends ThreatResultBase {
    private int apRating;
    private int apEncryption;
    private List<AccessPointComponent> accessPoints = new ArrayList<>();

    AccessPointScanResult(@NonNull String ssid, String bssid) {
        super(ssid, bssid);
    }

    void setRating(int rating) {
        apRating = rating;
    }

    void setEncryption(int encryption) {
        apEncryption = encryption;
    }

    void setThreats(@NonNull List<AccessPointComponent> threats) {
        accessPoints = threats;
    }

    int getApRating() {
        return apRating;
    }

    int getApEncryption() {
        return apEncryption;
    }

    List<Integer> getThreatIds() {
        return getIds();
    }

    List<AccessPointComponent> getAccessPoints() {
        return accessPoints;
    }
}
