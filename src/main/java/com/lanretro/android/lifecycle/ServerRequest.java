package com.lanretro.android.lifecycle;

import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.toolbox.z;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request whose headers come from the caller's helper.
 */
final class ServerRequest extends z {
    
    final ServerCaller caller;
    
    ServerRequest(ServerCaller caller, int method, String url, JSONObject payload,
                         v responseListener, u errorListener) {
        super(method, url, payload, responseListener, errorListener);
        this.caller = caller;
    }
    
    // Request headers
    @Override
    public final Map<String, String> i() {
        // Returns the helper's live header map, so later changes to the helper appear in this
        // request.
        return caller.helper.getHeaders();
        
    }
    
    // Body content type
    @Override
    public final String m() {
        return "application/json";
    }
}
