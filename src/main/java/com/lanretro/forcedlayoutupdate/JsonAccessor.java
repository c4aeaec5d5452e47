package com.lanretro.forcedlayoutupdate;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

// Uniform read access to either a JSON object or a JSON array; array elements
// are addressed by their index written as a string.
final class JsonAccessor {
    /**
     * Only plain decimal digits count as an index, so "-1", "+2" or " 3" never reach parseInt.
     */
    private static final Pattern INDEX_PATTERN = Pattern.compile("^\\d+$");

    private final JSONObject jsonObject;

    private final JSONArray jsonArray;

    JsonAccessor(JSONObject jsonObject, JSONArray jsonArray) {

        this.jsonObject = jsonObject;
        this.jsonArray = jsonArray;
    }

    final boolean has(String key) {

        if (jsonObject != null) {
            return jsonObject.has(key);
        } else if (jsonArray != null) {
            if (!INDEX_PATTERN.matcher(key).matches())
                return false;
            // A digit string longer than int range makes parseInt throw NumberFormatException; it
            // is not caught here.
            int idx = Integer.parseInt(key);
            return idx < jsonArray.length();
        }
        return false;
    }

    /**
     * Returns null when the key is absent, not an index, or past the array end, so callers cannot
     * tell a missing entry from an empty accessor.
     */
    final Object opt(String key) {

        if (jsonObject != null) {
            return jsonObject.opt(key);
        } else if (jsonArray != null) {
            if (!INDEX_PATTERN.matcher(key).matches())
                return null;
            int idx = Integer.parseInt(key);
            if (idx < jsonArray.length())
                return jsonArray.opt(idx);
        }
        return null;
    }

    // Wraps a JSON object or array; any other value gives an empty accessor.
    static JsonAccessor from(Object value) {

        if (value instanceof JSONObject) {
            return new JsonAccessor((JSONObject) value, null);
        }
        if (value instanceof JSONArray) {
            return new JsonAccessor(null, (JSONArray) value);
        }
        return new JsonAccessor(null, null);
    }
}
