/*
 * Collects the URL, method code, headers and body fields for one Cloud Connect request, and
 * renders the body as JSON from jobData.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;

import java.util.Map;

final class HttpRequestSpec {
    String url;
    int method;
    final Map<String, String> headers = new ArrayMap();
    final Map<String, String> jobData = new ArrayMap();

    HttpRequestSpec() {
        // Every spec starts with the X-Symc-User-Agent header; the request builder adds
        // Authorization later.
        this.headers.put("X-Symc-User-Agent", PslUtils.getSystemProperty());
    }

    final String getUrl() {
        return this.url;
    }

    final int getMethod() {
        return this.method;
    }

    final Map<String, String> getHeaders() {
        return this.headers;
    }

    final String getBodyJson() {
        // Serialized anew on each call, so later changes to jobData appear in the body.
        return new Gson().toJson(this.jobData);
    }

    @NonNull
    public final String toString() {
        return new StringBuilder("URL: ").append(this.url).append("\nMETHOD: ").append(this.method).append("\nHeaders: ").append(this.headers).append("\njobData: ").append(getBodyJson()).toString();
    }
}
