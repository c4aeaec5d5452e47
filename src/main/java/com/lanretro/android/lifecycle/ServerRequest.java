/*
 * Volley JSON request that asks the caller's dataCollector for headers each time Volley needs
 * them, so the header map as it is at send time is used, and that declares the body as
 * application/json; replies and errors go to the listeners passed in.
 */
package com.lanretro.android.lifecycle;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

final class ServerRequest extends JsonObjectRequest {
    
    final ServerCaller caller;
    
    ServerRequest(ServerCaller caller, int method, String url, JSONObject payload,
                         Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, payload, responseListener, errorListener);
        this.caller = caller;
    }
    
    // Request headers
    @Override
    public final Map<String, String> getHeaders() {
        return caller.dataCollector.getHeaders();
        
    }
    
    // Body content type
    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
