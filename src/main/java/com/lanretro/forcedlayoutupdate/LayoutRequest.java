package com.lanretro.forcedlayoutupdate;

import android.support.annotation.NonNull;

import com.android.volley.toolbox.z;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class LayoutRequest extends z {

    private DataFetcher dataFetcher;

    LayoutRequest(@NonNull RestClient2 restClient,
                  @NonNull String url, @NonNull DataFetcher dataFetcher) {

        // Method 1 with a null body argument; the body comes from n().
        super(1, url, null, restClient, restClient);

        this.dataFetcher = dataFetcher;

        // Timeout 5000 ms, one retry, backoff multiplier 1.0.
        a(new com.android.volley.f(5000, 1, 1.0F));
    }

    @Override
    public final Map<String, String> i() {

        Map<String, String> headers = new HashMap<>();
        // Base headers are copied first so the accept and user-agent values below override them.
        headers.putAll(super.i());
        headers.put("accept", "application/json");
        headers.put("user-agent", dataFetcher.getUserAgent());
        return headers;
    }

    @Override
    public final byte[] n() {

        try {
            return dataFetcher.collectDeviceInfo().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {

            // UTF-8 is always supported, so this path is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
