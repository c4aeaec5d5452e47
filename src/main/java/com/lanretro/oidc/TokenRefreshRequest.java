package com.lanretro.oidc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.Map;

/**
 * The real process of refresh token request.
 *
 */
final class TokenRefreshRequest {

    final OidcTokenInfo tokenInfo;
    final Map<String, String> headers;
    final String redirectUri;
    final String scope;
    final RequestQueue requestQueue;
    private final TokenEndpointLoader loader;

    TokenRefreshRequest(@NonNull Context context, @NonNull TokenEndpointLoader loader,
                        @NonNull OidcTokenInfo tokens, @NonNull String redirectUri,
                        @Nullable String scope, @NonNull Map<String, String> headers) {
        OidcFactory.getInstance();
        requestQueue = OidcFactory.getRequestQueue(context);
        this.loader = loader;
        this.tokenInfo = tokens;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.headers = headers;
    }

    /**
     * The endpoint is resolved first; the POST is sent only from the resolver's callback.
     */
    final void refresh(@NonNull RefreshCallback callback) {
        loader.resolveTokenEndpoint(new RefreshRequestSender(this, callback));
    }

    // Posts the form body to the token endpoint; the queue is stopped once the request finishes.
    final void sendRequest(int method, String url, String body, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        // Each request adds its own stopper, so the shared queue is stopped after every finished
        // request.
        requestQueue.addRequestFinishedListener(new RequestQueueStopper(this));
        requestQueue.start();
        // POST, the fixed 5000 ms timeout and null params are used regardless of the arguments.
        requestQueue.add(new FormTokenRequest(this, Request.Method.POST, url, headers, null, body, 5000,
                OidcTokenInfo.class, listener, errorListener));
    }
}
