/*
 * Answers two JavaScript bridge calls about product properties. The getter builds a JSON object
 * holding the device language as an upper-case ISO-639-1 code under "Locale" and, when non-empty,
 * the app name under "Version". The setter ignores its parameters and completes with an empty
 * string. Both report status 0.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.featurelib.App;
import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSProductAction {
    private static final String TAG = "psl.JSProductAction";

    private Context mContext;

    static final String GET_PRODUCT_PROPERTY_LOCALE = "Locale";
    static final String GET_PRODUCT_PROPERTY_VERSION = "Version";

    private static final String ACTION_GET_PRODUCT_PROPERTIES = "get-product-properties";
    private static final String ACTION_SET_PRODUCT_PROPERTIES = "set-product-properties";

    public JSProductAction(Context context) {
        mContext = context;
    }

    /**
     * Handle the get product properties CloudConnect method.
     *
     * @param operation the operation to perform
     * @param params    parameters
     * @param callback  JavaScript callback
     */
    @JavaScriptBridge.Api(names = ACTION_GET_PRODUCT_PROPERTIES)
    public void getProductProperties(String operation, @NonNull JSONArray params,
                                     @NonNull final JavaScriptBridge.ApiCallback callback) {
        JSONObject jsonResponse = new JSONObject();
        // Takes the language of the configuration's locale, e.g. "en" becomes "EN"; upper-casing
        // with Locale.US avoids locale-specific case rules such as the Turkish dotted i.
        String locale = mContext.getResources().getConfiguration().locale
                .getLanguage().toUpperCase(Locale.US); // ISO-639-1
        // "Version" is filled from the app name, not from a version code.
        String version = App.fromContext(mContext).getAppName();

        try {
            jsonResponse.put(GET_PRODUCT_PROPERTY_LOCALE, locale);
            // The Version key is left out when the app name is null or empty.
            if (!TextUtils.isEmpty(version)) {
                jsonResponse.put(GET_PRODUCT_PROPERTY_VERSION, version);
            }
        } catch (JSONException je) {
            SymLogger.error(TAG, "JSON exception occurred", je);
        }

        // The callback runs even if a put failed, possibly with only the Locale key.
        callback.onComplete(0, jsonResponse);
    }

    /**
     * Handle the set product properties CloudConnect method.
     *
     * @param operation the operation to perform
     * @param params    parameters
     * @param callback  JavaScript callback
     */
    @JavaScriptBridge.Api(names = ACTION_SET_PRODUCT_PROPERTIES)
    public void setProductProperties(String operation, @NonNull JSONArray params,
                                     @NonNull final JavaScriptBridge.ApiCallback callback) {
        // Acknowledges the call without reading params or storing anything.
        callback.onComplete(0, "");
    }
}
