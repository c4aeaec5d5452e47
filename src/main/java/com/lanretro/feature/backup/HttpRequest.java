/*
 * Wraps one HttpURLConnection opened for a URL and exposes its setters and response getters.
 * Callers set headers, method, caches, input/output, timeouts and streaming mode, then write
 * through getOutputStream(). They read the result through getResponseCode(), getHeaderFields() or
 * getInputStream() and release it with disconnect(). Setters must run before the connection is
 * made, because HttpURLConnection rejects request changes once connected.
 */
package com.lanretro.feature.backup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public final class HttpRequest {
    private HttpURLConnection connection;

    HttpRequest(String url, boolean isVerifyCertificate) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        super();
        // openConnection() only creates the connection object; no network traffic happens until
        // output, a response or input is requested.
        this.connection = (HttpURLConnection) new URL(url).openConnection();
    }

    protected final void addHeader(String key, String value) {
        this.connection.addRequestProperty(key, value);
    }

    protected final void setMethod(String m) throws ProtocolException {
        this.connection.setRequestMethod(m);
    }

    protected final void disableCaches(boolean disabled) {
        this.connection.setUseCaches(false);
    }

    protected final void enableInput(boolean enabled) {
        this.connection.setDoInput(true);
    }

    protected final void setConnectTimeout(int timeout) {
        // Sets a 30000 ms connect timeout.
        this.connection.setConnectTimeout(30000);
    }

    protected final void setReadTimeout(int timeout) {
        // Sets a 30000 ms read timeout.
        this.connection.setReadTimeout(30000);
    }

    protected final void enableOutput(boolean enabled) {
        this.connection.setDoOutput(true);
    }

    protected final void setFixedLengthStreamingMode(int mode) {
        // Fixes the body length in bytes so the body streams without buffering; writing a
        // different number of bytes makes the request fail.
        this.connection.setFixedLengthStreamingMode(mode);
    }

    protected final OutputStream getOutputStream() throws IOException {
        return this.connection.getOutputStream();
    }

    protected final InputStream getInputStream() throws IOException {
        return this.connection.getInputStream();
    }

    protected final Map<String, List<String>> getHeaderFields() {
        return this.connection.getHeaderFields();
    }

    protected final int getResponseCode() throws IOException {
        // Connects and sends the request if not already done; returns -1 when the response is not
        // valid HTTP.
        return this.connection.getResponseCode();
    }

    protected final String getResponseMessage() throws IOException {
        return this.connection.getResponseMessage();
    }

    protected final String getRequestMethod() {
        return this.connection.getRequestMethod();
    }

    protected final String getUrl() {
        return this.connection.getURL().toString();
    }

    protected final void disconnect() {
        this.connection.disconnect();
    }
}
