/*
 * Handles a failed Volley request for a ServerCaller: it stops the request queue, logs the error
 * text and reports RESPONSE_ERROR back to the caller, so the caller gets one error result and no
 * store writes happen.
 */
package com.lanretro.android.lifecycle;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class ErrorHandler implements Response.ErrorListener {
    final ServerCaller caller;
    final RequestQueue request;
    
    ErrorHandler(ServerCaller caller, RequestQueue request) {
        this.caller = caller;
        this.request = request;
    }
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        request.stop();
        SymLogger.error("ServerCaller", "Error occurred" + error.toString());
        caller.onResult(ServerCaller.Result.RESPONSE_ERROR);
    }
}
