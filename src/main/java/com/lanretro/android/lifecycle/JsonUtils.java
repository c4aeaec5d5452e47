/*
 * Converts between flat string maps and JSON text: toJsonString serialises a map through
 * JSONObject, and parseJsonToMap reads every top-level key back as a string.
 */
package com.lanretro.android.lifecycle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.lanretro.symlog.SymLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {
    static String toJsonString(Map<String, String> eventData) {
        JSONObject jsonObject = new JSONObject(eventData);
        return jsonObject.toString();
    }

    static Map<String, String> parseJsonToMap(final String jsonString) {
        Map<String, String> resultMap = new HashMap<String, String>();
        // Any JSONException, including malformed input, is only logged, and the map comes back
        // with whatever keys were copied before it, so callers never see the exception.
        try {
            final JSONObject json = new JSONObject(jsonString);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                resultMap.put(key, json.getString(key));
            }

        } catch (JSONException ex) {
            SymLogger.error("Utils", "Unable to covert facts Json to hashmap");
        }
        return resultMap;
    }
}
