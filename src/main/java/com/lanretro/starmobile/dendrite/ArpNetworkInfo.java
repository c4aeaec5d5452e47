package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * Retrieves the cached and current MAC Addresses.
 */
public final class ArpNetworkInfo {

    /**
     * Shared preferences for caching of the MAC address.
     */
    public final SharedPreferences preferences;
    private final Context context;

    /**
     * Creates an instance of this class.
     *
     * @param context the context used to read the network state and preferences
     */
    public ArpNetworkInfo(final Context context) {
        this.context = context;
        // Every instance reads and writes the same private "dendrite-preferences" file, which
        // holds the "cached_mac" and "cached_bssid" keys.
        preferences = context.getSharedPreferences("dendrite-preferences", Context.MODE_PRIVATE);
    }

    /**
     * Gets the MAC Address of the gateway.
     *
     * @return the string version of this MAC Address
     */
    final String getGatewayMacAddress() {
        try {
            String gatewayIp = NetworkUtils.getGatewayIp(context);
            if (!TextUtils.isEmpty(gatewayIp)) {
                ArpEntry arpEntry = NetworkUtils.readArpEntry(gatewayIp, new ArpEntry());
                StarMobileLog.info("Gateway mac address: %s", arpEntry.mac);
                // A complete ARP entry returns null. ArpSpoofingJob treats a null current MAC as
                // no attack and does not cache it.
                if (arpEntry.complete) {
                    // the MAC is static, we should not detect spoofing on it.
                    StarMobileLog.info("Static mac address");
                    return null;
                }
                return arpEntry.mac;
            } else {
                StarMobileLog.info("Empty gateway IP");
                return null;
            }
        } catch (Exception e) {
            StarMobileLog.error("Failed getting the current MAC address", e);
            return null;
        }
    }

    /**
     * Gets the BSSID address of the gateway.
     *
     * @return the bssid address, or null when it is not available
     */
    final String getGatewayBssid() {
        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        if (wifiInfo == null) {
            StarMobileLog.info("no wifi information");
            return null;
        }

        String bssid = wifiInfo.getBSSID();
        // An empty BSSID is turned into null, so callers only need to handle null.
        if (TextUtils.isEmpty(bssid)) {
            StarMobileLog.info("Gateway BSSID is empty.");
            return null;
        }

        return bssid;
    }
}
