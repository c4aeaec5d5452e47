package com.lanretro.feature.psl;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

// A request that uses Gson to parse the JSON response
final class GsonRequest<T> extends JsonRequest<T> {

    private final Gson gson = new Gson();

    private final Class<T> responseType;

    /** A map of headers for the request. */
    private final Map<String, String> headers;

    /** The listener to receive the result. */
    private final Response.Listener<T> listener;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method method to use
     * @param url request URL
     * @param headers Map of request headers
     * @param bodyStr body of the request
     * @param timeoutMs initial timeout of the retry policy in milliseconds
     * @param _responseType Relevant class object, for Gson's reflection
     * @param _listener success response listener
     * @param errorListener error listener
     */
    public GsonRequest(int method, String url,
            Map<String, String> headers, String bodyStr,
            int timeoutMs,
            Class<T> _responseType,
            Response.Listener<T>  _listener, Response.ErrorListener errorListener) {
        super(method, url,  bodyStr, _listener, errorListener);
        responseType = _responseType;
        this.headers = headers;
        listener = _listener;
        // Timeout applies per attempt; DefaultRetryPolicy grows it by the backoff multiplier on
        // each retry up to the default retry count.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        this.setRetryPolicy(retryPolicy);
    }

    public GsonRequest(int method, String url,
            Map<String, String> headers, String bodyStr,
            Class<T> _responseType,
            Response.Listener<T>  _listener, Response.ErrorListener errorListener) {
        // Uses a 30000 ms initial timeout when the caller gives none.
        this(method, url, headers, bodyStr, 30000, _responseType, _listener, errorListener);
    }


    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers; a non-null map replaces them
        // entirely rather than merging.
        if (headers != null) {
            return headers;
        } else {
            return super.getHeaders();
        }
    }


    @Override
    protected final void deliverResponse(T response) {
        // Runs on Volley's delivery thread, normally the main thread; the listener is held
        // separately because the parent does not expose it.
        listener.onResponse(response);
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            SymLogger.debug("psl.GsonRequest", "Get a network response. Header: " + response.headers);
            // Decodes using the charset from Content-Type; Volley's parser falls back to
            // ISO-8859-1 when none is declared.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            SymLogger.error("psl.GsonRequest", "UnsupportedEncodingException while parsing response. ", e);
            return Response.error(new ParseError(response));
        } catch (JsonSyntaxException e) {
            SymLogger.error("psl.GsonRequest", "JsonSyntaxException while parsing response. ", e);
            return Response.error(new ParseError(response));
        }
    }
}
