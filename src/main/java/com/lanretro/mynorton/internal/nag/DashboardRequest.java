/*
 * Sends a POST whose JSON body is a GraphQlRequestBody wrapping a DashboardQuery built from the
 * builder's psn and lcid, and turns the reply into a NagResponse for the builder's listener. The
 * builder is held rather than copied, so its fields are read only when Volley asks for headers and
 * body. A reply that fails to parse becomes a VolleyError and goes to the error listener instead.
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

final class DashboardRequest extends NagPostRequest {
    final DashboardRequestBuilder builder;

    @Override
    protected final void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse returns a NagResponse on every success path,
        // so only parsed replies reach this point.
        this.builder.listener.onResponse((NagResponse) response);
    }

    DashboardRequest(DashboardRequestBuilder builder, int method, String url, Response.ErrorListener errorListener) {
        // The method argument is dropped here as well, and POST is passed up instead.
        super(builder.owner, Method.POST, url, errorListener);
        this.builder = builder;
    }

    @Override
    @SneakyThrows
    final Map<String, String> authHeaders() throws AuthFailureError {
        // A null or empty token stops header building, and the AuthFailureError leaves through
        // getHeaders in NagPostRequest.
        if (TextUtils.isEmpty(this.builder.accessToken)) {
            throw new AuthFailureError("empty access token");
        }
        Map<String, String> headers = new HashMap<>();
        if (this.builder.headers != null) {
            for (AdditionalHeader header : this.builder.headers) {
                headers.put(header.name, header.value);
            }
        }
        // This is added after the extra headers, so an AdditionalHeader named Authorization is
        // replaced by the bearer value.
        headers.put("Authorization", String.format("Bearer %s", this.builder.accessToken));
        return headers;
    }

    @Override
    final String buildBody() {
        return new Gson().toJson(new GraphQlRequestBody(new DashboardQuery(this.builder.psn, this.builder.lcid)));
    }

    @Override
    protected final Response<NagResponse> parseNetworkResponse(NetworkResponse n) {
        try {
            // The charset comes from the response headers through parseBody, and the cache entry
            // is derived from the same headers.
            return Response.success(NagResponse.fromJson(NagPostRequest.parseBody(n)), HttpHeaderParser.parseCacheHeaders(n));
        } catch (Exception e) {
            Log.e("NagNetwork", "Failed to parse query response", e);
            return Response.error(new VolleyError(e));
        }
    }
}
