/*
 * Wraps a Gson-parsed Volley request so the token refresh body goes out as a URL-encoded form, and
 * keeps the TokenRefreshRequest that created it.
 */
package com.lanretro.oidc;

import com.android.volley.Response;
import com.lanretro.ssovolley.GsonRequest;

import java.util.Map;

final class FormTokenRequest extends GsonRequest {

    final TokenRefreshRequest request;

    FormTokenRequest(TokenRefreshRequest request, int method, String url, Map headers,
                     Map params, String body, int timeoutMs, Class customGsonFormatClassType,
                     Response.Listener listener, Response.ErrorListener errorListener) {
        // Always sends POST with a 5000 ms timeout and no params; the method, params and timeoutMs
        // arguments are not passed on.
        super(Method.POST, url, headers, null, body, 5000, customGsonFormatClassType, listener, errorListener);
        this.request = request;
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
