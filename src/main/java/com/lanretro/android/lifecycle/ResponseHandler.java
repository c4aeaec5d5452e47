/*
 * Handles a successful Volley JSON reply for a ServerCaller. It stops the request queue, reads the
 * optional RST flag and the output parameters, saves them and reports the outcome to the caller. A
 * JSON parsing failure ends with RESPONSE_UNEXPECTED_JSON before any store write.
 */
package com.lanretro.android.lifecycle;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class ResponseHandler implements Response.Listener {
    final ServerCaller caller;
    final RequestQueue request;
    final LifecycleStore store;
    
    ResponseHandler(ServerCaller caller, RequestQueue request, LifecycleStore store) {
        this.caller = caller;
        this.request = request;
        this.store = store;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject output = (JSONObject) response;
        
        request.stop();
        
        SymLogger.debug("ServerCaller", "Response received from server : " + output.toString());
        
        boolean retFlag = false;
        OutputParameters outputParameters;
        try {
            // RST is taken as false when absent, which makes the collected facts get merged into
            // the reconciled facts below.
            if (output.has("RST")) {
                retFlag = output.getBoolean("RST");
            }
            
            outputParameters = ServerCaller.parseResponse(caller, output);
        } catch (JSONException jsonEx) {
            SymLogger.error("ServerCaller", "Exception occurred while fetching server output params from Json response");
            caller.onResult(ServerCaller.Result.RESPONSE_UNEXPECTED_JSON);
            return;
        }
        
        store.saveOutputParameters(outputParameters);
        // When RST is true, the stored reconciled facts are deleted (hasReconciledFacts deletes
        // every row); otherwise this call's collected facts are merged into them.
        if (retFlag) {
            store.hasReconciledFacts();
        } else {
            store.saveReconciledFacts(caller.collectedFacts);
        }
        
        // Saved only after both store writes, so it records the time of the last reply that
        // parsed.
        store.setLongPreference("last_successful_call_time", new Date().getTime());
        
        caller.onResult(ServerCaller.Result.RESPONSE_SUCCESS);
    }
}
