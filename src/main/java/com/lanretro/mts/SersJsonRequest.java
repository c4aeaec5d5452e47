package com.lanretro.mts;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request to SERS (and the CC silent bind) with the caller's headers; the answer is the
 * response's JSON object (written from MtsAuthManager, its caller).
 */
final class SersJsonRequest<T> extends JsonRequest<T> {
    private final Map<String, String> headers;

    SersJsonRequest(int method, String url, Map<String, String> headers, JSONObject requestBody,
                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody == null ? null : requestBody.toString(), listener, errorListener);
        this.headers = headers;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            return Response.success((T) json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
