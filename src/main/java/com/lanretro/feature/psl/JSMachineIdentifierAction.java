/*
 * Answers the bridge action "get-mid" with a JSON object whose "MID" field holds the device UUID
 * obtained through the ServiceLocator.
 */
package com.lanretro.feature.psl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lanretro.javascriptbridge.JavaScriptBridge.Api;
import com.lanretro.javascriptbridge.JavaScriptBridge.ApiCallback;
import com.lanretro.symlog.SymLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSMachineIdentifierAction {

    private static final String KEY_MID = "MID";

    private static final String ACTION_GET_MID = "get-mid";

    private static final String TAG = "psl.JSMid";

    /**
     * The context is accepted but not kept; the class holds no state.
     */
    @SuppressLint("unused")
    public JSMachineIdentifierAction(Context context) {
    }

    @Api(names = ACTION_GET_MID)
    @SuppressLint("unused")
    public void getMid(String action, JSONArray params, ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_GET_MID, JSAction: " + action + " params: " + params);
        // If the put fails, the error is logged and an empty object is still delivered with result
        // code 0.
        JSONObject response = new JSONObject();
        try {
            response.put(KEY_MID, ServiceLocator.getInstance().getDeviceUuid().getDeviceUuid());
        } catch (JSONException e) {
            SymLogger.error(TAG, "getMid: " + e);
        }
        callback.onComplete(0, response);
    }
}
