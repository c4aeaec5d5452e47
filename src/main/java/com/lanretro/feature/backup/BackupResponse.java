/*
 * Holds the result of a backup request. Raw responses carry the status code, message, headers and
 * body bytes. The copying constructor pairs parsed data with the status, message and headers of
 * the response it came from. Values are set only in constructors and read through getters.
 */
package com.lanretro.feature.backup;

import java.util.Map;

public final class BackupResponse<T> {
    private T data;
    private int statusCode;
    private String message;
    private byte[] body;
    private Map<String, String> headers;

    BackupResponse(int statusCode, String message, Map<String, String> headers) {
        // Defaults to an empty body rather than null.
        this(statusCode, message, headers, new byte[0]);
    }

    BackupResponse(int statusCode, String message, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    /**
     * No body is copied, so getBody() returns null on a response built this way.
     */
    BackupResponse(T data, BackupResponse<?> lastResponse) {
        this.data = data;
        this.statusCode = lastResponse.statusCode;
        this.message = lastResponse.message;
        this.headers = lastResponse.headers;
    }

    final T getData() {
        return this.data;
    }

    final boolean hasHeader(String name) {
        // Header names match only as exact keys of the stored map.
        return this.headers.containsKey(name);
    }

    final String getHeader(String name) {
        return this.headers.get(name);
    }

    protected final int getStatusCode() {
        return this.statusCode;
    }

    final byte[] getBody() {
        return this.body;
    }
}
