package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one cached reading of the Wi-Fi state; fields stay null until the first refresh.
 */
public final class WifiSnapshot {
    public boolean wifiEnabled = false;
    public WifiInfo wifiInfo = null;
    public DhcpInfo dhcpInfo = null;

    private volatile long lastRefreshed = 0;
    /**
     * Set to null on refresh and read without a lock, so getScanResults can see null while a
     * refresh is running.
     */
    private List<ScanResult> scanResults = null;

    // Never returns null; an empty list stands in for missing scan results
    public final List<ScanResult> getScanResults() {
        List<ScanResult> results = scanResults;
        if (results == null) {
            return new ArrayList<ScanResult>();
        } else {
            return results;
        }
    }

    // Re-reads the Wi-Fi state unless Wi-Fi was on and the last read is less than a second old
    public final synchronized void refresh(Context context) {
        long current = System.currentTimeMillis();
        // Caching only applies while Wi-Fi is enabled, so a disabled state is read again on every
        // call.
        if (wifiEnabled && lastRefreshed != 0 && current < lastRefreshed + 1000) {
            return;
        }

        // Clearing first means that if a utility call throws, the old values are gone and
        // lastRefreshed stays 0, so the next call reads again.
        lastRefreshed = 0;
        wifiEnabled = false;
        wifiInfo = null;
        scanResults = null;
        dhcpInfo = null;

        wifiEnabled = AccessPointUtils.isWifiConnected(context);
        wifiInfo = AccessPointUtils.getWifiInfo(context);
        scanResults = AccessPointUtils.getWifiScanResults(context);
        dhcpInfo = AccessPointUtils.getDhcpInfo(context);

        // Uses the time taken before the reads, so the one-second window counts from the start of
        // this refresh.
        lastRefreshed = current;
    }
}
