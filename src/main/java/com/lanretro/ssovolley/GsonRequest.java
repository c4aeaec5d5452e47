/*
 * Volley request that sends an optional string body and uses Gson to turn a 200 response into an
 * object of the given class. Any other status, an unsupported charset or malformed JSON becomes an
 * error for the error listener. Headers supplied by the caller replace Volley's defaults, and the
 * timeout argument sets the retry policy. Volley calls parseNetworkResponse off the main thread
 * and then passes the parsed object to deliverResponse.
 */
package com.lanretro.ssovolley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that uses Gson to parse a successful response
 * into an instance of the given class.
 */

public class GsonRequest<T> extends JsonRequest<T> {

    /**
     * Stored here because deliverResponse calls the success listener directly.
     */
    private final Response.Listener<T> listener;

    private final Map<String, String> headers;

    private final Map<String, String> params;

    /**
     * The target type for Gson. JSON that does not fit it can raise JsonSyntaxException, which
     * becomes a ParseError below.
     */
    private final Class<T> clazz;

    private final Gson gson = new Gson();

    public GsonRequest(int method, String url, final Map<String, String> headers,
                       final Map<String, String> params, String body, final int timeout,
                       Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);

        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.params = null;

        // timeout is the first socket timeout in milliseconds. There is one retry, and with a
        // multiplier of 1 each retry doubles the timeout: for example 5000 ms on the first
        // attempt, then 10000 ms on the retry.
        setRetryPolicy(new DefaultRetryPolicy(
                timeout, /*socketTimeOut in millisecond*/
                1,   /* failure on first retry*/
                1 /*backoffMultiplier*/ )
        );
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default headers, which are empty.
        return headers != null ? headers : super.getHeaders();
    }
    /**
     * Request parameters are not sent; the given params are ignored
     * and this always returns null.
     */
    @Override
    protected final Map<String, String> getParams() {
        return params;
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        // Only status 200 counts as success. Other 2xx codes such as 204 are returned as a
        // VolleyError that carries the response.
        if (response.statusCode != 200) {
            return Response.error(new VolleyError(response));
        }
        try {
            SymLogger.debug("sso.GsonRequest", "GsonRequest: get a network response:");
            SymLogger.debug("sso.GsonRequest", "GsonRequest: header: " + response.headers);
            // The bytes are decoded with the charset from the Content-Type header.
            // HttpHeaderParser uses ISO-8859-1 when the header names no charset.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            SymLogger.debug("sso.GsonRequest", "GsonRequest: data: " + json);
            // The cache entry is built from the response headers, so Volley's disk cache can serve
            // this response again.
            return Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            SymLogger.error("sso.GsonRequest", "GsonRequest: UnsupportedEncodingException "
                    + "while parsing response. " + e.getMessage());
            return  Response.error(new ParseError(response));

        } catch (JsonSyntaxException e) {
            SymLogger.error("sso.GsonRequest", "GsonRequest: JsonSyntaxException "
                            + "while parsing response. " + e.getMessage());
            return  Response.error(new ParseError(response));
        }
    }

}
