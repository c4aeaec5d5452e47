/*
 * Base for components that forward a payload as a named action over the bus. takeAction creates a
 * CommunicationAction bound to the main node class, and subclasses turn its reply or failure into
 * a callback response.
 */
package com.lanretro.mobilesecurity.webkitbridge;

import com.lanretro.mobilesecurity.ce.MAFCENode_privateNortonMobileSecurity_main;
import com.lanretro.webkitbridge.api.WebCallback;

import java.util.HashMap;

abstract class CommunicationAdapter {

    abstract void onActionError(WebCallback cbk);

    abstract void onActionResponse(HashMap<String, String> response, WebCallback cbk);

    protected void takeAction(HashMap<String, String> payload, String action, WebCallback cbk) {
        new CommunicationAction(MAFCENode_privateNortonMobileSecurity_main.class,
                action, payload, this, cbk);
    }
}
