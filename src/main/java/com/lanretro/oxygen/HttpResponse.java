/*
 * Holds the status code, header map and raw body of one HTTP exchange. UserWrapper reads
 * statusCode and body directly and parses the body as a protobuf message.
 */
package com.lanretro.oxygen;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
    protected int statusCode;
    protected Map<String, List<String>> headers;
    protected byte[] body;

    public HttpResponse() {
    }

    public HttpResponse(int statusCode, byte[] body) {
        // The header map is left null, so getHeaders returns null for responses built this way.
        this(statusCode, null, body);
    }

    public HttpResponse(int statusCode, Map<String, List<String>> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final Map<String, List<String>> getHeaders() {
        return headers;
    }

    public final byte[] getBody() {
        return body;
    }

    @Override
    public final String toString() {
        // A null map or body counts as size 0, so toString never dereferences them. For example,
        // status 404 with a null body prints "Response Msg Byte Len: 0". Only the sizes are
        // printed, never the contents.
        final int headerSize = headers != null ? headers.size() : 0;
        final int bodySize = body != null ? body.length : 0;
        return "Response Code: "
                + statusCode
                + "\n"
                + "Response Header size: "
                + headerSize
                + "\n"
                + "Response Msg Byte Len: "
                + bodySize;
    }
}
