/*
 * Base for the POST requests. It fixes the JSON content type, builds the shared header set on each
 * getHeaders call, and logs the headers, the body, the response body and any errors under the
 * "NagNetwork" tag. Subclasses supply only authHeaders and buildBody, while the retry policy comes
 * from the owning queue.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanretro.mynorton.MyNortonLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class NagPostRequest<T> extends Request<T> {
    final NagRequestQueue owner;

    abstract Map<String, String> authHeaders() throws AuthFailureError;

    abstract String buildBody();

    NagPostRequest(NagRequestQueue owner, int method, String url, Response.ErrorListener errorListener) {
        // The method argument is ignored, so every subclass request is POST.
        super(Method.POST, url, errorListener);
        this.owner = owner;
        setRetryPolicy(owner.retryPolicy);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Insertion order sets precedence: fixed headers first, then machine headers, then auth
        // headers, so each later putAll replaces any earlier key with the same name.
        Map<String, String> headers = new HashMap<>();
        headers.put("x-symc-api-version", "1.0");
        headers.put("Accept-Language", "en-us");
        // Every call to getHeaders creates a new random UUID, so two calls never share a request
        // id.
        headers.put("x-symc-request-id", UUID.randomUUID().toString());
        headers.putAll(this.owner.buildMachineHeaders());
        headers.putAll(authHeaders());
        MyNortonLog.logWithError("NagNetwork", new RequestHeadersLog(this, headers));
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final byte[] getBody() {
        String body = buildBody();
        MyNortonLog.logMessage("NagNetwork", "Request body: " + body);
        try {
            // This encoding matches the charset named in getBodyContentType, and the catch falls
            // back to the platform default charset.
            return body.getBytes("UTF-8");
        } catch (IOException e) {
            return body.getBytes();
        }
    }

    static String parseBody(NetworkResponse response) throws UnsupportedEncodingException {
        // parseCharset reads the charset from the Content-Type header and falls back to Volley's
        // default, ISO-8859-1, when none is given.
        String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        MyNortonLog.logMessage("NagNetwork", "Response body: " + body);
        return body;
    }

    @Override
    public final void deliverError(VolleyError error) {
        MyNortonLog.logWithError("NagNetwork", new ErrorDetailsLog(this, error));
        // Logging comes before delivery, so the details are written even if the error listener
        // throws.
        super.deliverError(error);
    }
}
