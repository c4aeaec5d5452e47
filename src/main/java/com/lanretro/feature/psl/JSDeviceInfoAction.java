/*
 * Exposes the "get-device-info" action to the JavaScript bridge. getDeviceInfo starts country
 * detection through ServiceLocator's region locator and hands it a
 * JSDeviceInfoAction$CountryCallbackHandler holding this object and the bridge callback.
 * getDeviceInfo never answers the callback itself; the reply is sent only when the locator calls
 * the handler.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.symlog.SymLogger;

import org.json.JSONArray;

public class JSDeviceInfoAction {
    private static final String ACTION_GET_DEVICE_INFO = "get-device-info";
    private static final String ERROR_VALUE_NOT_EXIST = "null";
    private static final String KEY_COUNTRY = "OSLocale";
    private static final String KEY_COUNTRY_NAME = "CountryName";
    private static final String KEY_NETWORK_OPERATOR_NAME = "CarrierName";
    private static final String KEY_OS_BUILD_MANUFACTURER = "Manufacturer";
    private static final String KEY_OS_BUILD_MANUFACTURER_MODEL = "MachineName";
    private static final String KEY_OS_BUILD_MODEL = "Model";
    private static final String KEY_OS_BUILD_VERSION_RELEASE = "OSVersion";
    private static final String KEY_OS_LANGUAGE = "OSLanguage";
    private static final String KEY_SIM_SERIAL_NUMBER = "ICCID";
    private static final String TAG = "spl.JSDeviceInfoAction";
    /**
     * Package-private so the country handler can read resources and reach telephony through it.
     */
    final Context mContext;

    public JSDeviceInfoAction(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * The name in the annotation must match the action string the JavaScript side sends, the same
     * value as ACTION_GET_DEVICE_INFO.
     */
    @JavaScriptBridge.Api(names = {"get-device-info"})
    public void getDeviceInfo(String jsAction, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_GET_DEVICE_INFO, JSAction: " + jsAction + " params: " + params);
        ServiceLocator.getInstance();
        ServiceLocator.createRegionLocator().detectCountry(new JSDeviceInfoAction$CountryCallbackHandler(this, callback));
    }
}
