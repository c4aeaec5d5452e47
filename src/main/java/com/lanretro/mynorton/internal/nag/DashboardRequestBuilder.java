/*
 * Collects the settings for one dashboard request through chained setters. execute then builds a
 * DashboardRequest against the queue's nag URL and adds it to that queue. The request keeps a
 * reference to this builder and reads its fields later, so changing the builder after execute can
 * change a request that has not yet built its headers or body.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Request;
import com.android.volley.Response;

final class DashboardRequestBuilder {
    String accessToken;
    AdditionalHeader[] headers;
    private Response.ErrorListener errorListener;
    Response.Listener<NagResponse> listener;
    String lcid;
    final NagRequestQueue owner;
    String psn;

    DashboardRequestBuilder(NagRequestQueue owner) {
        this.owner = owner;
    }

    final DashboardRequestBuilder setPsn(String psn) {
        this.psn = psn;
        return this;
    }

    final DashboardRequestBuilder setLcid(String lcid) {
        this.lcid = lcid;
        return this;
    }

    final DashboardRequestBuilder setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    final DashboardRequestBuilder setHeaders(AdditionalHeader[] headers) {
        this.headers = headers;
        return this;
    }

    final DashboardRequestBuilder setListener(Response.Listener<NagResponse> listener) {
        this.listener = listener;
        return this;
    }

    final DashboardRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    final void execute() {
        // POST is passed here, although DashboardRequest ignores the argument and always posts;
        // the error listener may still be null if it was never set.
        Request request = new DashboardRequest(this, Request.Method.POST, this.owner.getNagUrl(), this.errorListener);
        this.owner.addToQueue(request);
    }
}
