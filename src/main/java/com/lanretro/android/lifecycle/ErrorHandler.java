package com.lanretro.android.lifecycle;

import com.android.volley.VolleyError;
import com.android.volley.p;
import com.android.volley.u;
import com.lanretro.symlog.SymLogger;

/**
 * Volley error listener; every network error is reported as RESPONSE_ERROR.
 */
final class ErrorHandler implements u {
    final ServerCaller caller;
    final p request;
    
    ErrorHandler(ServerCaller caller, p request) {
        this.caller = caller;
        this.request = request;
    }
    
    @Override
    public final void a(VolleyError error) {
        // Mirrors the success handler so the request is handled the same way on both paths.
        request.b();
        SymLogger.error("ServerCaller", "Error occurred" + error.toString());
        caller.onResult(ServerCaller.Result.RESPONSE_ERROR);
    }
}
