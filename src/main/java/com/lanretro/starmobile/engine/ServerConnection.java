/*
 * Supplies one shared HTTP connection for the server URL held in the telemetry preferences, and
 * builds a new one only when that URL changes. Timeouts are read from the same preferences on
 * every call, with a default of 10000 ms, so a changed setting applies to the existing connection.
 * The keep-alive headers are fixed for all instances.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.HttpConnection;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ServerConnection extends HttpConnection {
    private static final Map<String, String> defaultHeaders = new HashMap<String, String>();
    /**
     * Shared across callers, and replaced by getConnection whenever the configured URL differs
     * from its own.
     */
    private static UrlConnectionWrapper sharedConnection;

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    /**
     * Used only to reach TelemetryConfig; the shared instance keeps the context of the call that
     * created it.
     */
    private final Context context;

    private ServerConnection(Context context,
                             String serverUrl) throws MalformedURLException {
        super(serverUrl);
        this.context = context;
    }

    /**
     * Synchronized on the class, so two callers can't each create a connection for the same new
     * URL.
     */
    public static synchronized UrlConnectionWrapper getConnection(Context context)
            throws MalformedURLException {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(context);
        String serverUrl = telemetryConfig.getPreferences().getString(
                "server_url", "https://incidents.example/incident-mbl/1");
        if (sharedConnection == null || !sharedConnection.getUrl().equals(serverUrl)) {
            StarMobileLog.debug("create a new UrlConnectionWrapperImpl: %s", serverUrl);
            sharedConnection = new ServerConnection(context, serverUrl);
        }
        return sharedConnection;
    }

    @Override
    public final int getConnectTimeout() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        return telemetryConfig.getPreferences().getInt(
                "connection_timeout_ms", 10000);
    }

    @Override
    public final int getReadTimeout() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        return telemetryConfig.getPreferences().getInt(
                "socket_timeout_ms", 10000);
    }

    @Override
    public final Map<String, String> getDefaultHeaders() {
        // Read-only view over the static map, so callers can't change the headers that every
        // connection uses.
        return Collections.unmodifiableMap(defaultHeaders);
    }

}
