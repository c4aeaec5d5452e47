/*
 * Carries the result of a request: a success flag, status code, optional headers and a typed
 * payload, all public and mutable.
 */
package com.lanretro.oxygen;

import java.util.Map;

public final class ResponseHolder<T> {
    public int code;
    public Map<String, Object> headers;
    public T payload;
    public boolean success;

    /**
     * Headers and payload stay null.
     */
    public ResponseHolder(boolean success, int code) {
        this(success, code, null);
    }

    private ResponseHolder(boolean success, int code, T payload) {
        this(success, code, null, null);
    }

    public ResponseHolder(boolean success, int code, Map<String, Object> headers, T payload) {
        this.success = success;
        this.code = code;
        this.headers = headers;
        this.payload = payload;
    }
}
