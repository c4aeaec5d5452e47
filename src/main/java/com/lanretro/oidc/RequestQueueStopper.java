/*
 * Stops the shared request queue when a request on it finishes, success or failure, once
 * TokenRefreshRequest.sendRequest has registered it.
 */
package com.lanretro.oidc;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lanretro.symlog.SymLogger;

final class RequestQueueStopper implements RequestQueue.RequestFinishedListener<String> {

    final TokenRefreshRequest request;

    RequestQueueStopper(TokenRefreshRequest request) {
        this.request = request;
    }

    @Override
    public final void onRequestFinished(Request<String> request) {
        SymLogger.debug("OidcClient", "Stopping the request queue");
        this.request.requestQueue.stop();
    }
}
