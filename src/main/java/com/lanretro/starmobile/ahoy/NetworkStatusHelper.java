/*
 * Reports whether Wi-Fi and mobile data are switched on, reading the Wi-Fi flag from
 * Settings.Secure and mobile data through a reflective ConnectivityManager call. An unreadable
 * Wi-Fi setting or a failed reflective call is reported as enabled, while a missing
 * ConnectivityManager service is reported as disabled.
 */
package com.lanretro.starmobile.ahoy;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.Method;

public final class NetworkStatusHelper {

    public static boolean isWifiEnabled(Context context){
        ContentResolver cr = context.getContentResolver();
        try {
            int status = Settings.Secure.getInt(cr, "wifi_on");
            // Values 1 and 2 both count as on; 0 and any other value count as off.
            return status == 1 || status == 2;
        } catch (Settings.SettingNotFoundException e) {
            StarMobileLog.error("Fail to get WIFI status.", e);
            // fall back
            return true;
        }
    }

    public static boolean isMobileDataEnabled(Context context) {
        boolean mobileDataEnabled = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            try {
                Method getMobileDataEnabledMethod = cm.getClass().getDeclaredMethod("getMobileDataEnabled");
                if (getMobileDataEnabledMethod != null) {
                    // Unboxing a null return throws NullPointerException, which the catch below
                    // turns into true.
                    mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(cm);
                }
            } catch (Exception e) {
                StarMobileLog.error("Fail to get mobile status.", e);
                // fall back
                mobileDataEnabled = true;
            }
        }

        // Stays false when getSystemService returns no ConnectivityManager.
        return mobileDataEnabled;
    }
}
