/*
 * Supplies the query server's HttpConnection and keeps one shared wrapper, recreating it only when
 * a different URL is asked for. It fixes both timeouts at 5000 and adds three keep-alive headers
 * to requests.
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ShastaUrlConnection extends HttpConnection {
    /**
     * Filled once in the static block and only handed out as a read-only view, so callers cannot
     * change the shared headers.
     */
    private final static Map<String, String> defaultHeaders = new HashMap<String, String>();

    /**
     * A single instance serves every URL, so alternating between two URLs rebuilds the connection
     * on each switch.
     */
    private static UrlConnectionWrapper instance;

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    /**
     * Synchronized so the check and the replacement of the shared instance happen together across
     * threads.
     */
    public static synchronized UrlConnectionWrapper getInstance(String serverUrl) throws MalformedURLException {
        // The wrapper's getUrl() is compared with the requested string, so any difference, even in
        // the key parameter, creates a new connection.
        if (instance == null || !instance.getUrl().equals(serverUrl)) {
            StarMobileLog.debug("Create new URL.");
            instance = new ShastaUrlConnection(serverUrl);
        }
        return instance;
    }

    private ShastaUrlConnection(String url) throws MalformedURLException {
        super(url);
    }

    @Override
    public int getConnectTimeout() {
        return 5000;
    }

    @Override
    public int getReadTimeout() {
        return 5000;
    }

    @Override
    public Map<String, String> getDefaultHeaders() {
        return Collections.unmodifiableMap(defaultHeaders);
    }
}
