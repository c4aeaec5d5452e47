/*
 * Formats a request's final header map as log lines, one "Request header: name = value" line per
 * entry, and masks the Authorization value.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.LogMessage;

import java.util.Map;

final class RequestHeadersLog extends LogMessage {
    final Map headers;
    final NagPostRequest request;

    RequestHeadersLog(NagPostRequest request, Map headers) {
        this.request = request;
        this.headers = headers;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        // The raw Map comes from NagPostRequest.getHeaders, which fills it only through
        // String-keyed maps, so the cast holds; the key match ignores case.
        for (Map.Entry<String, String> h : ((Map<String, String>) this.headers).entrySet()) {
            // The bearer token is not written to the log.
            String value = "Authorization".equalsIgnoreCase(h.getKey()) ? "***" : h.getValue();
            builder.append("Request header: ").append(h.getKey()).append(" = ").append(value).append("\n");
        }
        return builder.toString();
    }
}
