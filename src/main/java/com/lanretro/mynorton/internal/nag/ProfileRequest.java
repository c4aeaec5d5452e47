/*
 * Posts a BindQuery that wraps a DashboardQuery carrying only the builder's psn, with lcid left
 * null, and parses the reply into a NagConfig for the builder's listener. Unlike the dashboard
 * request, it sends an auth scheme header instead of caller-supplied extra headers. Settings are
 * read from the builder only when Volley asks for them.
 */
package com.lanretro.mynorton.internal.nag;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

final class ProfileRequest extends NagPostRequest {
    final ProfileRequestBuilder builder;

    @Override
    protected final void deliverResponse(Object response) {
        // The cast holds because a successful parse in parseNetworkResponse always yields a
        // NagConfig.
        this.builder.listener.onResponse((NagConfig) response);
    }

    ProfileRequest(ProfileRequestBuilder builder, int method, String url, Response.ErrorListener errorListener) {
        super(builder.owner, Method.POST, url, errorListener);
        this.builder = builder;
    }

    @Override
    @SneakyThrows
    final Map<String, String> authHeaders() throws AuthFailureError {
        if (TextUtils.isEmpty(this.builder.accessToken)) {
            throw new AuthFailureError("empty access token");
        }
        Map<String, String> headers = new HashMap<>();
        // An unset authScheme is stored as a null value, which HashMap accepts, and no check is
        // made here.
        headers.put("x-symc-auth-scheme", this.builder.authScheme);
        headers.put("Authorization", String.format("Bearer %s", this.builder.accessToken));
        return headers;
    }

    @Override
    final String buildBody() {
        return new Gson().toJson(new BindQuery(new DashboardQuery(this.builder.psn, null)));
    }

    @Override
    protected final Response<NagConfig> parseNetworkResponse(NetworkResponse n) {
        try {
            // Any exception from parsing, including an unknown charset, becomes an error response,
            // so the error listener runs instead of the listener.
            return Response.success(NagConfig.parse(NagPostRequest.parseBody(n)), HttpHeaderParser.parseCacheHeaders(n));
        } catch (Exception e) {
            Log.e("NagNetwork", "failed to parse query response", e);
            return Response.error(new VolleyError(e));
        }
    }
}
