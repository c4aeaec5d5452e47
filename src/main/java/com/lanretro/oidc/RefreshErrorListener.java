/*
 * Turns a failed refresh request into exactly one RefreshCallback event: a ServerError whose body
 * parses to an ErrorResponse with status 400 to 409 means onExpired, and every other case means
 * onError.
 */
package com.lanretro.oidc;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;

final class RefreshErrorListener implements Response.ErrorListener {

    final TokenRefreshRequest request;
    final RefreshCallback callback;

    RefreshErrorListener(TokenRefreshRequest request, RefreshCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Set once onExpired is sent, so onError below goes out only if nothing else was.
        boolean notified = false;
        if (error instanceof ServerError) {
            try {
                String json;
                NetworkResponse response = error.networkResponse;
                // Decodes the body with the charset from its Content-Type header, or UTF-8 if none
                // is given.
                json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                SymLogger.error("OidcClient", "Error when refresh token: " + json);
                Gson gson = new Gson();
                ErrorResponse errorResponse = gson.fromJson(json, ErrorResponse.class);
                if (errorResponse != null) {
                    // For example, a 400 reply with {"error":"invalid_grant"} gives onExpired,
                    // while a 500 reply with a JSON body falls through to onError below.
                    if (error.networkResponse.statusCode >= 400 && error.networkResponse.statusCode <= 409) {
                        SymLogger.debug("OidcClient", "error type:" + errorResponse.error + ", error description:" + errorResponse.errorDescription);
                        this.callback.onExpired();
                        notified = true;
                    }
                } else {
                    // Gson returns null for a body such as the literal null; onError is sent here,
                    // and the return keeps it from being sent twice.
                    this.callback.onError();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                SymLogger.error("OidcClient", "Encoding error when refresh token: ", e);
            } catch (JsonSyntaxException e) {
                SymLogger.error("OidcClient", "Malformed json error when refresh token: ", e);
            }
        }
        if (!notified) {
            this.callback.onError();
        }
    }
}
