package com.lanretro.starmobile.common.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Receives the answer to one request made through a {@link UrlConnectionWrapper}.
 */
public interface ResponseHandler {

    /**
     * Extra request headers; null or empty for none.
     */
    Map<String, String> getHeaders();

    /**
     * Called with the status code and the response body, which may be null.
     */
    void onResponse(int statusCode, InputStream body) throws IOException;
}
