/*
 * Supplies the HTTP connection used for reputation queries, with 5-second connect and read
 * timeouts and keep-alive headers. One connection is cached for all callers and reused while the
 * requested URL stays the same, and a different URL replaces it.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReputationConnection extends HttpConnection {
    private ReputationConnection(String url) throws MalformedURLException {
        super(url);
    }

    private static UrlConnectionWrapper cachedConnection;
    private static final Map<String, String> defaultHeaders = new HashMap<>();

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    public static synchronized UrlConnectionWrapper getConnection(String url)
            throws MalformedURLException {
        // Compares the full URL string, query parameters included, so a different key parameter
        // creates a new connection.
        if (cachedConnection == null ||
                !cachedConnection.getUrl().equals(url)) {
            StarMobileLog.debug("Create new URL.");
            cachedConnection = new ReputationConnection(url);
        }
        return cachedConnection;
    }

    @Override
    public final int getConnectTimeout() {
        return 5000;
    }

    @Override
    public final int getReadTimeout() {
        return 5000;
    }

    @Override
    public final Map<String, String> getDefaultHeaders() {
        // Returns a read-only view, so callers cannot change the shared header map.
        return Collections.unmodifiableMap(defaultHeaders);
    }
}
