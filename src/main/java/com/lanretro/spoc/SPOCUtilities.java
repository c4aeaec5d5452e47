/*
 * Helper bound to the application context that groups SPOC's platform access: the pref_spoc shared
 * preferences, token and app version storage, Play Services and connectivity checks, local bump
 * broadcasts, and HTTP connections with TLS 1.2 forced on API 16 to 19. recordRegisterStatus ties
 * several of these together. It reads the active network, derives a carrier or Wi-Fi key from it
 * and writes the status with a timestamp to SPOCCache.
 */
package com.lanretro.spoc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

final class SPOCUtilities {

    private final Context context;

    SPOCUtilities(@NonNull Context context) {
        // Holding the application context rather than the given one keeps this helper from
        // retaining an Activity or Service.
        this.context = context.getApplicationContext();
    }

    final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("pref_spoc", Context.MODE_PRIVATE);
    }

    final void putString(@NonNull String key, String value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    final String getString(@NonNull String key) {
        // A missing key yields an empty string, never null.
        return this.getPreferences().getString(key, "");
    }

    /**
     * The token is stored with the version code of the app build that saved it, and both values go
     * in one asynchronous apply.
     */
    final void saveFcmToken(String token) {
        SharedPreferences prefs = this.getPreferences();
        int appVersion = getAppVersionCode();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fcm_token", token);
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * NameNotFoundException is rethrown as an unchecked RuntimeException carrying its message, so
     * callers get no error code to check.
     */
    final int getAppVersionCode() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns -1 below API 9 without asking Play Services, otherwise the availability result code,
     * where 0 means available and any other value is only logged and passed on.
     */
    final int getPlayServicesStatus() {
        if (Build.VERSION.SDK_INT < 9) {
            SymLogger.debug("SPOCUtilities", "device sdk version too low to support fcm");
            return -1;
        } else {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int resultCode = api.isGooglePlayServicesAvailable(this.context);
            SymLogger.debug("SPOCUtilities", "isGooglePlayServicesAvailable return code " + resultCode);
            if (resultCode != 0) {
                SymLogger.warn("SPOCUtilities", "Google play service is not available on this device");
            }

            return resultCode;
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, and each
     * argument rides along as an extra under its EXTRA_ key.
     */
    final void sendBumpBroadcast(int type, String entityId, int channel, int revision, byte[] payload) {
        Intent intent = new Intent("com.lanretro.spoc.ACTION_SPOC_BUMP_INTERNAL");
        intent.putExtra("com.lanretro.spoc.EXTRA_TYPE", type);
        intent.putExtra("com.lanretro.spoc.EXTRA_ENTITY_ID", entityId);
        intent.putExtra("com.lanretro.spoc.EXTRA_CHANNEL", channel);
        intent.putExtra("com.lanretro.spoc.EXTRA_REVISION", revision);
        intent.putExtra("com.lanretro.spoc.EXTRA_PAYLOAD", payload);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    final boolean isNetworkConnected() {
        NetworkInfo networkInfo = this.getActiveNetworkInfo2();
        // No active network means disconnected. A Wi-Fi network counts when connected, but any
        // other type also needs the device not to be roaming, so connected mobile data while
        // roaming returns false.
        return networkInfo == null ? false : (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? networkInfo.isConnected() : !this.isRoaming() && networkInfo.isConnected());
    }

    /**
     * Removes every whitespace character, e.g. line breaks inside a Base64 payload.
     */
    final String deleteAllBlankSpaces(String text) {
        // A null text throws NullPointerException from replaceAll.
        return text.replaceAll("\\s", "");
    }

    /**
     * Any failure, including a missing telephony service, is treated as not roaming.
     */
    private boolean isRoaming() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.isNetworkRoaming();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Trims the URL and opens a connection for it without connecting. On API 16 to 19 an HTTPS
     * connection gets a TlsSocketFactory, and if building it fails the error is logged and the
     * connection keeps its default socket factory.
     */
    static HttpURLConnection openConnection2(String url) throws IOException {
        url = url.trim();
        HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
        boolean needsTls12 = Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19;
        if (conn instanceof HttpsURLConnection && needsTls12) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;

            try {
                httpsConnection.setSSLSocketFactory(new TlsSocketFactory());
            } catch (KeyManagementException e) {
                SymLogger.error("SPOCUtilities", "could not enable TLS v1.2 manually", e.getCause());
            } catch (NoSuchAlgorithmException e) {
                SymLogger.error("SPOCUtilities", "could not enable TLS v1.2 manually", e.getCause());
            }
        }

        return conn;
    }

    /**
     * Saves the status only when a key can be derived, so no active network, a type other than
     * mobile or Wi-Fi, or a null key stores nothing. EXPIRED is never stored, and a stored row
     * carries the current time in milliseconds.
     */
    public final void recordRegisterStatus(FCMRegistrar$RegisterStatus status) {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        if (networkInfo == null) {
            return;
        }

        int networkType = networkInfo.getType();
        String keyId = null;
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            keyId = getCarrierKey();
        } else if (networkType == ConnectivityManager.TYPE_WIFI) {
            keyId = getWifiKey();
        }

        if (keyId != null && status != FCMRegistrar$RegisterStatus.EXPIRED) {
            long now = System.currentTimeMillis();
            SPOCCache.getInstance(this.context).updateCache2(networkType, keyId, now, status.getValue());
        }
    }

    final NetworkInfo getActiveNetworkInfo2() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * Encodes the operator name behind an FCM prefix, while a null or empty name is returned as it
     * is without encoding.
     */
    final String getCarrierKey() {
        String operatorName = getOperatorName();
        if (!TextUtils.isEmpty(operatorName)) {
            operatorName = com.lanretro.util.encoding.StringEncoder.encode("FCM" + operatorName);
        }

        return operatorName;
    }

    /**
     * Works like getCarrierKey but on the SSID, and its prefix is FCM followed by a space, so the
     * two keys are built from different prefixes.
     */
    final String getWifiKey() {
        String wifiSsid = getWifiSsid();
        if (!TextUtils.isEmpty(wifiSsid)) {
            wifiSsid = com.lanretro.util.encoding.StringEncoder.encode("FCM " + wifiSsid);
        }

        return wifiSsid;
    }

    private String getOperatorName() {
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is unavailable.
        return manager != null ? manager.getNetworkOperatorName() : null;
    }

    /**
     * Null when the Wi-Fi service or its connection info is unavailable, otherwise the SSID string
     * exactly as WifiManager returns it.
     */
    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                return info.getSSID();
            }
        }

        return null;
    }
}
