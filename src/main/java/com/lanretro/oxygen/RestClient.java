package com.lanretro.oxygen;

import android.util.Base64;
import android.util.Pair;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sends protobuf requests to an Oxygen REST service, e.g. {@code oxygen.comm + "/api/1"}, and
 * keeps the headers of the last response.
 */
public class RestClient {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    public static final Object LOCK = new Object();

    private static final String TAG = "RestClient";

    private final String serviceUrl;
    // The session the requests are made for
    private final OxygenSession session;
    private String origin;
    private String credentials;
    private String authToken;
    private boolean async = true;
    // Set by WaitCallback when a token request finishes
    volatile boolean tokenFailed;
    volatile String accessToken;
    private Map<String, List<String>> responseHeaders;

    /**
     * A client of the accounts service at {@code oxygen.comm + "/api/1"}.
     */
    public RestClient() {
        this(String.format("%s/api/1", PropertyManager.getProperties().getProperty("oxygen.comm")));
    }

    public RestClient(String serviceUrl) {
        this(serviceUrl, null);
    }

    public RestClient(String serviceUrl, OxygenSession session) {
        this.serviceUrl = serviceUrl;
        this.session = session;
    }

    /**
     * Origin id sent in the X-Symc-Origin header, so SPOC bumps caused by this client can be told
     * apart.
     */
    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Entity credentials in the form "id:hexkey", sent as basic authorization.
     */
    public final void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * When true (the default) a request runs on its own thread while the caller waits for it, so
     * it may be sent from the main thread; when false it runs on the calling thread.
     */
    public final void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Values of a header of the last response, or null if it had none.
     */
    public final List<String> getResponseHeaders(String name) {
        Map<String, List<String>> headers = responseHeaders;
        return headers == null ? null : headers.get(name);
    }

    public final HttpResponse sendRequest(HttpMethod method, String uri, byte[] body) throws IOException {
        return sendRequest(method, uri, body, null);
    }

    public final HttpResponse sendRequest(final HttpMethod method, final String uri, final byte[] body,
                                          final List<Pair<String, String>> headers) throws IOException {
        if (!async) {
            return execute(method, uri, body, headers);
        }
        final HttpResponse[] response = new HttpResponse[1];
        final IOException[] error = new IOException[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    response[0] = execute(method, uri, body, headers);
                } catch (IOException e) {
                    error[0] = e;
                }
            }
        }, TAG);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Request interrupted", e);
        }
        if (error[0] != null) {
            throw error[0];
        }
        return response[0];
    }

    private HttpResponse execute(HttpMethod method, String uri, byte[] body,
                                 List<Pair<String, String>> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + uri).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            connection.setRequestProperty("Accept", "application/x-protobuf");
            if (origin != null && !origin.isEmpty()) {
                connection.setRequestProperty("X-Symc-Origin", origin);
            }
            if (credentials != null) {
                connection.setRequestProperty("Authorization",
                        "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
            }
            String token = authToken != null ? authToken : accessToken;
            if (token != null) {
                connection.setRequestProperty("X-Symc-Auth-Token", token);
            }
            if (headers != null) {
                for (Pair<String, String> header : headers) {
                    connection.setRequestProperty(header.first, header.second);
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int statusCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] responseBody = null;
            if (in != null) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                    responseBody = bytes.toByteArray();
                } finally {
                    in.close();
                }
            }
            SymLogger.debug(TAG, method + " " + uri + " returned " + statusCode);
            return new HttpResponse(statusCode, responseHeaders, responseBody);
        } finally {
            connection.disconnect();
        }
    }
}
