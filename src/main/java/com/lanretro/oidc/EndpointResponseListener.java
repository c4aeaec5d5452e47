/*
 * Success path of the config-server lookup: the response is cast to TokenEndpointConfig because
 * TokenEndpointLoader builds the GsonRequest with that class, the queue is stopped, and the parsed
 * token_endpoint goes to the callback.
 */
package com.lanretro.oidc;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class EndpointResponseListener implements Response.Listener {

    private final RequestQueue requestQueue;
    private final EndpointCallback callback;
    final TokenEndpointLoader loader;

    EndpointResponseListener(TokenEndpointLoader loader, RequestQueue requestQueue,
                             EndpointCallback callback) {
        this.loader = loader;
        this.requestQueue = requestQueue;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        TokenEndpointConfig config = (TokenEndpointConfig)response;

        requestQueue.stop();
        SymLogger.debug("OidcTokenEndPointLoader", "Get endpoint: " + config.tokenEndpoint);
        // This can be null if the reply lacks token_endpoint; RefreshRequestSender then reports an
        // error.
        callback.onTokenEndpoint(config.tokenEndpoint);
    }
}
