package com.lanretro.starmobile.common.shasta.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.Method;

public final class NetworkStatus {

    /**
     * @param context the application context
     * @return true if the WIFI switch is on; return true instead if querying
     * WIFI switch fails.
     */
    public static boolean isWifiEnabled(Context context) {
        // A missing setting leaves wifiState at its default of 1, so lookup failure reads as
        // enabled.
        ContentResolver cr = context.getContentResolver();
        int wifiState = 1;
        try {
            wifiState = Settings.Secure.getInt(cr, Settings.Global.WIFI_ON);
        } catch (Settings.SettingNotFoundException e) {
            StarMobileLog.error("Fail to get WIFI status.", e);
        }
        // If we fail to determine the status of the WIFI switch, we tell
        // callers it is enabled
        return wifiState == 1 || wifiState == 2;
    }

    /**
     * @param context the application context
     * @return true if the Data switch is on; return true instead if querying
     * Data switch fails; false if there is no connectivity service.
     */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // getMobileDataEnabled is looked up by name through reflection; any lookup or
                // invocation failure is reported as enabled.
                Method method = connectivityManager.getClass().getDeclaredMethod(
                        "getMobileDataEnabled");
                if (method != null) {
                    return (Boolean) method.invoke(connectivityManager);
                }
            } catch (Exception e) {
                StarMobileLog.error("Fail to get mobile status.", e);
                // If we fail to determine the status of the mobile switch, we tell
                // callers it is enabled
                return true;
            }
        }

        // Reached only when there is no connectivity service.
        return false;
    }

}
