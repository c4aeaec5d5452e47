/*
 * Fluent holder for one profile request: psn, auth scheme, access token and listeners can be set
 * in any order, then execute creates a ProfileRequest on the queue's nag URL and queues it. Only
 * the access token is checked, and only when the headers are built.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Request;
import com.android.volley.Response;

final class ProfileRequestBuilder {
    String accessToken;
    String authScheme;
    private Response.ErrorListener errorListener;
    Response.Listener<NagConfig> listener;
    final NagRequestQueue owner;
    String psn;

    ProfileRequestBuilder(NagRequestQueue owner) {
        this.owner = owner;
    }

    final ProfileRequestBuilder setPsn(String psn) {
        this.psn = psn;
        return this;
    }

    final ProfileRequestBuilder setAuthScheme(String authScheme) {
        this.authScheme = authScheme;
        return this;
    }

    final ProfileRequestBuilder setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    final ProfileRequestBuilder setListener(Response.Listener<NagConfig> listener) {
        this.listener = listener;
        return this;
    }

    final ProfileRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    final void execute() {
        // The request holds this builder and not a copy, so calling execute twice queues two
        // requests that read the same fields.
        Request request = new ProfileRequest(this, Request.Method.POST, this.owner.getNagUrl(), this.errorListener);
        this.owner.addToQueue(request);
    }
}
