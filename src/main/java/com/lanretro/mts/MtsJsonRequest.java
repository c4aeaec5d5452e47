/*
 * A JSON-object Volley request that reads and writes fields of its SyncManager while parsing.
 * parseNetworkResponse clears client.hasMorePages and sets it only on a 206. It copies a "Latest"
 * header value into client.nextUrl. It posts a SetTokenRunnable to client.handler for an MTSToken
 * header value. Headers passed to the constructor replace the defaults, and every instance
 * installs an MtsRetryPolicy built from (60000, 1, 0.0F).
 */
package com.lanretro.mts;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MtsJsonRequest extends JsonObjectRequest {
    private Map<String, String> headers;
    private Response.Listener<JSONObject> listener;

    final SyncManager client;

    @Override
    protected final void deliverResponse(JSONObject response) {
        // Hands the parsed object, which may be null, straight to the listener stored at
        // construction.
        this.listener.onResponse(response);
    }

    public MtsJsonRequest(SyncManager client, int method, String url, Map<String, String> headers, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.client = client;
        this.listener = listener;
        this.headers = headers;
        setRetryPolicy(new MtsRetryPolicy(client, 60000, 1, 0.0F));
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map is returned as the whole header set, with nothing merged from the base
        // class.
        if ((this.headers) != null) {
            return this.headers;
        } else
            return super.getHeaders();
    }

    @Override
    public final Request<?> setTag(Object tag) {
        return super.setTag(tag);
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        SymLogger.debug(this.client.logTag, "parseNetworkResponse");
        try {

            // The flag is reset first, so it never carries over from an earlier response, and it
            // stays false if parsing throws.
            this.client.hasMorePages = false;
            JSONObject jsonString = null;
            int statusCode = response.statusCode;
            SymLogger.debug(this.client.logTag, "Response status code: " + statusCode);
            SymLogger.debug(this.client.logTag, "Response Header: " + response.allHeaders);
            // Headers and body are read only for 200, 204 and 206. Any other status reaching here
            // still returns success, with a null object.
            if (statusCode == 200 || statusCode == 204 || statusCode == 206) {
                String cookie;

                for (Header h : response.allHeaders) {
                    SymLogger.debug(this.client.logTag, h.toString());
                    cookie = h.getValue();
                    if (cookie.contains("MTSToken") && !(cookie == null || cookie.isEmpty())) {
                        SymLogger.debug(this.client.logTag, "Set-Cookie Header: " + cookie);
                        // For example "MTSToken=abc" splits into ["MTSToken", "abc"], and
                        // SetTokenRunnable stores element 1.
                        String[] cookieValue = cookie.split("=");

                        if (cookieValue.length > 1 && cookieValue[0] != null && cookieValue[0].equalsIgnoreCase("MTSToken")) {
                            // Volley runs this parse on a network thread, so setAuthToken is
                            // posted to client.handler to run on that handler's thread.
                            this.client.handler.post(new SetTokenRunnable(this, cookieValue));
                        }
                    }
                    if (cookie.contains("Latest") && !TextUtils.isEmpty(cookie)) {
                        // A limit of 2 keeps any later '=' in the value: "Latest=/next?p=2" gives
                        // nextUrl "/next?p=2".
                        String[] cookieValue = cookie.split("=", 2);
                        this.client.nextUrl = cookieValue[1];
                        SymLogger.debug(this.client.logTag, "latest cookie: " +client.nextUrl);
                    }
                }
                if (statusCode == 200 || statusCode == 206) {
                    // Volley's parseCharset takes the charset from Content-Type and falls back to
                    // ISO-8859-1 when none is given.
                    String response2 = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    // An empty 200 or 206 body leaves jsonString null, the same as a 204.
                    if (!response2.isEmpty()) {
                        jsonString = new JSONObject(response2);
                    }
                    if (statusCode == 206) {
                        this.client.hasMorePages = true;
                    }
                }
            }
            MtsPingSender.sendPing(this.client.context, "MTS_RECV_SUCC_RESP", String.valueOf(statusCode));
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            MtsPingSender.sendPing(this.client.context, "MTS_UNSUPPORTED_ENCODING_EXCEPTION", e.toString());
            // Both parse failures become a ParseError, but only the encoding failure sends a ping.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
