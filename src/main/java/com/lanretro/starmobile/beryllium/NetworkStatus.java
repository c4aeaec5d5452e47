package com.lanretro.starmobile.beryllium;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.Method;

/**
 * Utility meant to be used internally for checking network status.
 *
 */
public final class NetworkStatus {

    /**
     * Gets whether the WIFI is turned ON/OFF
     */
    public static boolean isWifiOn(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // A value of 1 means on, and 2 means on while airplane mode is on; any other stored value reads as off.
            int wifiState = Settings.Secure.getInt(contentResolver, Settings.Global.WIFI_ON);
            return wifiState == 1 || wifiState == 2;
        } catch (Settings.SettingNotFoundException e) {
            StarMobileLog.error("Fail to get WIFI status.", e);
            // Treat WIFI as on when the status can't be read.
            return true;
        }
    }

    /**
     * Gets whether the mobile network is turned ON/OFF
     */
    public static boolean isMobileDataOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // getMobileDataEnabled is looked up by reflection; if lookup or invocation fails,
                // the catch below treats mobile data as on.
                Method method = connectivityManager.getClass()
                        .getDeclaredMethod("getMobileDataEnabled");
                if (method != null) {
                    return (boolean) method.invoke(connectivityManager);
                }
            } catch (Exception e) {
                StarMobileLog.error("Fail to get mobile status.", e);
                // Treat mobile data as on when the status can't be read.
                return true;
            }
        }
        // connectivityManager is null. Return mobile data is down
        return false;
    }
}
