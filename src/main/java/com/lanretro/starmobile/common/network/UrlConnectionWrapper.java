package com.lanretro.starmobile.common.network;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * A connection to one server URL that sends request bodies and hands the answers to a
 * {@link ResponseHandler}.
 */
public interface UrlConnectionWrapper {

    enum RequestMethod {
        GET,
        POST
    }

    String getUrl();

    /**
     * POSTs the bytes with the given headers.
     */
    void post(byte[] body, Map<String, String> headers, ResponseHandler handler) throws IOException;

    /**
     * POSTs the content of the file with the given headers.
     */
    void upload(File file, Map<String, String> headers, ResponseHandler handler) throws IOException;
}
