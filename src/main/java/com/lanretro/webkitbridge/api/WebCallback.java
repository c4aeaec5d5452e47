/*
 * Wraps a bridge, an action name and a callback context so a component can answer one web request.
 * Every public sendResponse overload funnels into the private one, which forwards to
 * sendResponseToWeb with the stored context.
 */
package com.lanretro.webkitbridge.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The object SDK developers use to send a response back to the web side.
 */
public class WebCallback {
    private final Bridge mBridge;
    private final String mAction;
    private final String mCallbackContext;

    public WebCallback(Bridge bridge, String action, String callbackContext) {
        mBridge = bridge;
        mAction = action;
        mCallbackContext = callbackContext;
    }

    public String getAction() {
        return mAction;
    }

    public Bridge getBridge() {
        return mBridge;
    }

    public void sendResponse(Bridge.ResponseStatus status, JSONObject response) {
        // A null JSONObject becomes an empty object, a null array becomes an empty array, and a
        // null string becomes "", so the bridge is never handed null as the payload.
        sendResponse(status, response == null ? new JSONObject() : (Object)response);
    }

    public void sendResponse(Bridge.ResponseStatus status, JSONArray response) {
        sendResponse(status, response == null ? new JSONArray() : (Object)response);
    }

    public void sendResponse(Bridge.ResponseStatus status, String response) {
        sendResponse(status, response == null ? "" : (Object)response);
    }

    public void sendResponse(Bridge.ResponseStatus status) {
        sendResponse(status, "");
    }

    private void sendResponse(Bridge.ResponseStatus status, Object response) {
        mBridge.sendResponseToWeb(status, response, mCallbackContext);
    }
}
