package com.lanretro.webkitbridge.api;

import org.json.JSONArray;

/**
 * The component on the native side
 */
public interface Component {
    /**
     * This method is called after a component receives a message
     * @param action The function name
     * @param param The parameter objects
     * @param callback The callback object that stores the callback reference
     * from web.
     */
    void receiveMessage(String action, String param, JSONArray args, WebCallback callback);

    /**
     * This method is called after destroying a component
     */
    void onDestroy();
}
