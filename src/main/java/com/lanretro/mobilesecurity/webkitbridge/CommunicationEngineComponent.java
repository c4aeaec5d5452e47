/*
 * Bridge component that turns a web call into a bus action and turns the action's result back into
 * a callback response. receiveMessage flattens the first JSON parameter into a string map and
 * hands it to takeAction. A reply is returned as a JSON object with status OK; a failure returns
 * FUNCTION_NOT_FOUND with the action name.
 */
package com.lanretro.mobilesecurity.webkitbridge;

import com.lanretro.webkitbridge.api.Bridge.ResponseStatus;
import com.lanretro.webkitbridge.api.Component;
import com.lanretro.webkitbridge.api.WebCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationEngineComponent extends CommunicationAdapter implements Component {

    @Override
    public void onDestroy() {
    }

    @Override
    public void receiveMessage(String key, String action, JSONArray params, WebCallback cbk) {

        JSONObject jo;

        try {
            // Only the first element of params is used, and it must be a JSON object; otherwise
            // the callback gets JSON_PARSE_ERROR with the raw params, and no action is sent.
            jo = params.getJSONObject(0);
        } catch (JSONException exception) {
            exception.printStackTrace();
            cbk.sendResponse(ResponseStatus.JSON_PARSE_ERROR, params.toString());
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        Iterator iterator = jo.keys();
        while (iterator.hasNext()) {
            // Each value is read as a string. A key whose read fails is logged and skipped while
            // the rest still enter the map, e.g. [{"user":"x"}] yields {user=x}.
            try {
                String atr = (String)iterator.next();
                map.put(atr, jo.getString(atr));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        takeAction(map, action, cbk);
    }

    @Override
    public void onActionResponse(HashMap<String, String> response, WebCallback cbk) {
        // The reply map becomes a JSON object with one member per entry.
        JSONObject res = new JSONObject(response);
        cbk.sendResponse(ResponseStatus.OK, res);
    }

    @Override
    public void onActionError(WebCallback cbk) {
        cbk.sendResponse(ResponseStatus.FUNCTION_NOT_FOUND, "I cannot finish the action: "+cbk.getAction());
    }
}
