/*
 * Wraps a JSONObject that describes one bridge call: "function" holds "component.method", with an
 * optional "arguments" array and a "context" string. The setters return this for chaining, and the
 * getters split the function at its first dot.
 */
package com.lanretro.webkitbridge.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Request {
    private static final String DIVIDER = ".";
    private static final String KEY_FUNCTION = "function";
    private static final String KEY_ARGUMENT = "arguments";
    private static final String KEY_CALLBACK_CONTEXT = "context";

    private final JSONObject mObject;

    private Request(JSONObject object) {mObject = object;}

    Request(String component, String method) throws JSONException {
        mObject = new JSONObject();
        mObject.putOpt(KEY_FUNCTION, component + DIVIDER + method);
    }

    /**
     * putOpt ignores a null value, so passing null leaves any earlier arguments in place.
     */
    Request setArgument(JSONArray argument) throws JSONException {
        mObject.putOpt(KEY_ARGUMENT, argument);
        return this;
    }

    Request setCallbackContext(String context) throws JSONException {
        mObject.putOpt(KEY_CALLBACK_CONTEXT, context);
        return this;
    }

    String getAction() {
        String function = mObject.optString(KEY_FUNCTION, "");
        // Returns the text after the first dot, so "Ui.show" gives "show"; with no dot, indexOf is
        // -1 and the whole string is returned.
        return function.substring(function.indexOf(DIVIDER) + 1, function.length());
    }

    String getComponent() {
        String function = mObject.optString(KEY_FUNCTION, "");
        // Returns the text before the first dot, so "Ui.show" gives "Ui". A function with no dot,
        // including a missing key read as "", makes substring(0, -1) throw.
        return  function.substring(0, function.indexOf(DIVIDER));
    }

    JSONArray getArgument() {
        return mObject.optJSONArray(KEY_ARGUMENT);
    }

    String getCallbackContext() {
        return mObject.optString(KEY_CALLBACK_CONTEXT, "");
    }

    String toJson() {
        return mObject.toString();
    }

    /**
     * Malformed text throws JSONException; the keys are not validated.
     */
    static Request fromJson(String jsonStirng) throws JSONException {
        return new Request(new JSONObject(jsonStirng));
    }
}
