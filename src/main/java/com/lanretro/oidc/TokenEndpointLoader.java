package com.lanretro.oidc;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lanretro.ssovolley.GsonRequest;

/**
 * The one time token endpoint loader.
 * When the url is a configuration url, it retrieves the token endpoint value by requesting the
 * config server; otherwise the url itself is used as the token endpoint.
 *
 * The server endpoint should return the "token_endpoint" value from REST resource using GET method.
 *
 */
final class TokenEndpointLoader {

    private Context context;
    private String url;

    public TokenEndpointLoader(@NonNull Context context, @NonNull String url) {
        this.context = context;
        this.url = url;
    }

    final void resolveTokenEndpoint(@NonNull EndpointCallback callback) {

        // Only URLs ending in the OpenID discovery path are fetched; any other URL is used
        // directly as the token endpoint.
        if (!url.endsWith("/.well-known/openid-configuration")) {
            // it is not config server so just return initial value.
            callback.onTokenEndpoint(url);
            return;
        }

        // Resolve the config server endpoint
        OidcFactory.getInstance();
        RequestQueue requestQueue = OidcFactory.getRequestQueue(context);
        // The queue is started for this request and stopped by whichever listener receives the
        // result.
        requestQueue.start();
        GsonRequest request = new GsonRequest(Request.Method.GET, url, null,
                null, null, 5000, TokenEndpointConfig.class,
                new EndpointResponseListener(this, requestQueue, callback),
                new EndpointErrorListener(this, requestQueue, callback));
        requestQueue.add(request);
    }
}
