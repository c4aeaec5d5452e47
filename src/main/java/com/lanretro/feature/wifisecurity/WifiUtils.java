package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;

import com.lanretro.util.LocationFinder;

/**
 * Wi-Fi and location helpers; the methods are static, so an instance only serves as a call target.
 */
final class WifiUtils {

    /**
     * SSID of the connected network without the surrounding quotes, or null when there is none.
     */
    @Nullable
    static String getCurrentSsid(Context context) {
        WifiInfo wifiInfo = WifiServiceLocator.getWifiManager(context).getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
            return null;
        }
        String ssid = normalizeSsid(wifiInfo.getSSID());
        return "<unknown ssid>".equals(ssid) ? null : ssid;
    }

    @Nullable
    static String getConnectedSsid(Context context) {
        return getCurrentSsid(context);
    }

    /**
     * Strips the quotes Android puts around a UTF-8 SSID; null stays null.
     */
    static String normalizeSsid(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Nullable
    static NetworkInfo getWifiNetworkInfo(Context context) {
        ConnectivityManager cm = WifiServiceLocator.getConnectivityManager(context);
        return cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * True when the device's location service is on.
     */
    static boolean isLocationEnabled(Context context) {
        return LocationFinder.isLocationEnabled(context);
    }

    static boolean isLocationDisabled(Context context) {
        return !isLocationEnabled(context);
    }

    static boolean isLocationServiceDisabled(Context context) {
        return !isLocationEnabled(context);
    }
}
