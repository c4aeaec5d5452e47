/*
 * Failure path of the config-server lookup started by TokenEndpointLoader: stops the queue the
 * loader started, logs the Volley error and reports a null endpoint, which RefreshRequestSender
 * turns into RefreshCallback.onError.
 */
package com.lanretro.oidc;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class EndpointErrorListener implements Response.ErrorListener {

    final TokenEndpointLoader loader;
    private final RequestQueue requestQueue;
    private final EndpointCallback callback;

    EndpointErrorListener(TokenEndpointLoader loader, RequestQueue requestQueue,
                          EndpointCallback callback) {
        this.loader = loader;
        this.requestQueue = requestQueue;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        requestQueue.stop();
        SymLogger.error("OidcTokenEndPointLoader", "Not able to get token endpoint url from config server.", error);
        // Null is the only failure signal EndpointCallback gets; no error detail is passed on.
        this.callback.onTokenEndpoint(null);
    }
}
