/*
 * Builds the device-info JSON reply for a JavaScript bridge call once a country has been detected.
 * The owning JSDeviceInfoAction supplies the Context, and the constructor receives the bridge
 * callback. onCountryDetected gathers language, locale country, OS version, manufacturer, model,
 * carrier name, detected country and SIM serial, and then answers the callback exactly once with
 * status 0. getNetworkOperatorValue reads the telephony values and returns the string "null" when
 * a value is unavailable.
 */
package com.lanretro.feature.psl;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class JSDeviceInfoAction$CountryCallbackHandler implements CountryDetectedListener2 {
    /**
     * Kept to reach the package-private mContext for resources and telephony.
     */
    final JSDeviceInfoAction deviceInfoAction;
    private final JavaScriptBridge.ApiCallback mCallback;

    JSDeviceInfoAction$CountryCallbackHandler(JSDeviceInfoAction deviceInfoAction, @NonNull JavaScriptBridge.ApiCallback apiCallback) {
        this.deviceInfoAction = deviceInfoAction;
        this.mCallback = apiCallback;
    }

    @Override
    public void onCountryDetected(String country) {
        String osLocale;
        JSONObject jsonResponse = new JSONObject();
        try {
            jsonResponse.put("OSLanguage", Locale.getDefault().getLanguage());
            // getLocales() exists from API 24; its first entry is the primary locale, while older
            // releases only have the single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                osLocale = this.deviceInfoAction.mContext.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                osLocale = this.deviceInfoAction.mContext.getResources().getConfiguration().locale.getCountry();
            }
            // A locale with no country part, such as plain "en", falls back to the detected
            // country, so OSLocale can then equal CountryName.
            if (TextUtils.isEmpty(osLocale)) {
                osLocale = country;
            }
            jsonResponse.put("OSLocale", osLocale);
            jsonResponse.put("OSVersion", Build.VERSION.RELEASE);
            // For example, MANUFACTURER "Google" and MODEL "Pixel 5" give "Google_Pixel 5".
            jsonResponse.put("MachineName", Build.MANUFACTURER + "_" + Build.MODEL);
            jsonResponse.put("Manufacturer", Build.MANUFACTURER);
            jsonResponse.put("Model", Build.MODEL);
            jsonResponse.put("CarrierName", getNetworkOperatorValue("CarrierName"));
            jsonResponse.put("CountryName", country);
            jsonResponse.put("ICCID", getNetworkOperatorValue("ICCID"));
            SymLogger.debug("spl.JSDeviceInfoAction", "Callback Response: " + String.valueOf(jsonResponse));
        } catch (JSONException e) {
            // Only logged; the partly filled object is still sent below.
            SymLogger.error("spl.JSDeviceInfoAction", "Exception while adding properties", e);
        }
        // Status is always 0, even after a JSONException.
        this.mCallback.onComplete(0, jsonResponse);
    }

    @SuppressLint("HardwareIds")
    private String getNetworkOperatorValue(String operatory) {
        String value = "";
        ServiceLocator.getInstance();
        TelephonyManager telephonyManager = ServiceLocator.getTelephonyManager(this.deviceInfoAction.mContext);
        if (telephonyManager == null) {
            return "null";
        }
        switch (operatory) {
            case "CarrierName":
                value = telephonyManager.getNetworkOperatorName();
                break;
            case "ICCID":
                try {
                    // Without the needed permission this throws SecurityException, which is caught
                    // so value stays "" and "null" is returned.
                    value = telephonyManager.getSimSerialNumber();
                    break;
                } catch (SecurityException securityException) {
                    break;
                }
            default:
                break;
        }
        if (TextUtils.isEmpty(value)) {
            return "null";
        }
        return value;
    }
}
