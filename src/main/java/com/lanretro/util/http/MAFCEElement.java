package com.lanretro.util.http;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Hands out the HTTP clients that the app's service clients send their requests with, and
 * releases them when a request is done.
 */
public final class MAFCEElement {
    private MAFCEElement() {
    }

    /**
     * A new client with its own connection manager; the caller sets its parameters.
     */
    public static HttpClient createHttpClient() {
        return new DefaultHttpClient();
    }

    /**
     * Closes the client's connections.
     */
    public static void releaseHttpClient(HttpClient client) {
        if (client != null) {
            ClientConnectionManager manager = client.getConnectionManager();
            if (manager != null) {
                manager.shutdown();
            }
        }
    }
}
