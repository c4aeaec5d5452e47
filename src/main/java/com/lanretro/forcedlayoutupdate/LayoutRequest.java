/*
 * Sends a POST to the given URL whose body is the DataFetcher's collectDeviceInfo string encoded
 * as UTF-8, and adds a JSON accept header and the DataFetcher's user agent to the inherited
 * headers. The LayoutRestClient is passed as both listeners, so it receives both the parsed JSON
 * response and any error.
 */
package com.lanretro.forcedlayoutupdate;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class LayoutRequest extends JsonObjectRequest {

    private DataFetcher dataFetcher;

    LayoutRequest(@NonNull LayoutRestClient restClient,
                  @NonNull String url, @NonNull DataFetcher dataFetcher) {

        // POST with a null body argument; the body comes from getBody().
        super(Method.POST, url, null, restClient, restClient);

        this.dataFetcher = dataFetcher;

        // 5000 ms timeout, at most one retry, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<>();
        // Inherited headers are copied first, so the two puts below win when a name clashes.
        headers.putAll(super.getHeaders());
        headers.put("accept", "application/json");
        headers.put("user-agent", dataFetcher.getUserAgent());
        return headers;
    }

    @Override
    public final byte[] getBody() {

        try {
            return dataFetcher.collectDeviceInfo().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {

            throw new RuntimeException(e);
        }
    }
}
