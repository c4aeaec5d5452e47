/*
 * Provides one shared HTTP connection wrapper for reputation queries, creating a new one only when
 * the requested server URL differs from the cached one, and exposes a fixed set of keep-alive
 * headers through getDefaultHeaders.
 */
package com.lanretro.starmobile.titan;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * UrlConnectionWrapper for reputation query.
 */
public final class ReputationConnection extends HttpConnection {
    /**
     * Filled once in the static block and never changed afterwards; callers only ever see it
     * through an unmodifiable view.
     */
    private static final Map<String, String> defaultHeaders;

    static {
        defaultHeaders = new HashMap<String, String>();
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    private static UrlConnectionWrapper connectionWrapper = null;

    private ReputationConnection(String serverUrl) throws MalformedURLException {
        super(serverUrl);
    }

    public static synchronized UrlConnectionWrapper
     getConnection(String serverUrl)
     throws MalformedURLException {
        // Synchronized so two concurrent callers cannot both build a wrapper; a call with a
        // different URL replaces the cached wrapper, so alternating between two URLs rebuilds it
        // each time.
        if (connectionWrapper == null || !connectionWrapper.getUrl().equals(serverUrl)) {
            StarMobileLog.debug("Create new URL connection wrapper.");
            connectionWrapper = new ReputationConnection(serverUrl);
        }
        return connectionWrapper;
    }

    @Override
    public Map<String, String> getDefaultHeaders() {
        return Collections.unmodifiableMap(defaultHeaders);
    }
}
