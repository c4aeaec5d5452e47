/*
 * Builds a JSON reply from a numeric code, a data value and a context string, with chained setters
 * and toJson for output.
 */
package com.lanretro.webkitbridge.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Response {
    private static final String KEY_CODE = "code";
    private static final String KEY_DATA = "data";
    private static final String KEY_CONTEXT = "context";

    private final JSONObject mObject;

    Response() {
        mObject = new JSONObject();
    }

    int getCode() {
        // A missing or non-numeric code reads as 0.
        return mObject.optInt(KEY_CODE, 0);
    }

    Response setCode(int code) throws JSONException {
        mObject.putOpt(KEY_CODE, code);
        return this;
    }

    JSONArray getData() {
        // Returns data only when it is a JSONArray; any other value set through setData reads as
        // null.
        return mObject.optJSONArray(KEY_DATA);
    }

    Response setData(Object data) throws JSONException {
        // putOpt ignores null, so setData(null) keeps the previous data.
        mObject.putOpt(KEY_DATA, data);
        return this;
    }

    String getContext() {
        return mObject.optString(KEY_CONTEXT, "");
    }

    Response setContext(String context) throws JSONException {
        mObject.putOpt(KEY_CONTEXT, context);
        return this;
    }

    String toJson() {
        return mObject.toString();
    }
}
