/*
 * Volley error callback that passes the failed request's URL and error on to the FetchCallback
 * held by the owning HttpClient, then logs the error.
 */
package com.lanretro.ncp;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.lanretro.symlog.SymLogger;

final class ErrorListener implements Response.ErrorListener {
    final HttpClient client;
    final String url;

    ErrorListener(HttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The URL is the fully formatted request URL that HttpClient built for this request.
        this.client.listener.onError(this.url, error);
        SymLogger.error("NCPHttpClient", "Http request failed: " + error.toString());
    }
}
